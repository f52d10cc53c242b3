/*
 * Shows the registration success form: its welcome text is set to AccountStore.accountName, the
 * screen state is recorded on VTCidActivity, and the done button gets a ReturnClickListener bound
 * to this screen and its context. getRootView hands the form's root layout to whoever places the
 * screen, and requestResult does nothing with any result.
 */
package com.pelleren.vtcid.lib.otp;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Success screen shown after registration. It displays the stored account name and returns to the
 * login screen when the done button is tapped.
 */
public final class RegisterSuccessScreen implements IVTCid {

  private RegisterSuccessForm form;

  public RegisterSuccessScreen(Context context) {
    VTCidActivity.screenState = 21;
    form = new RegisterSuccessForm(context);
    form.welcomeText.setText(AccountStore.accountName);
    // The device id is read from the context only while VTCid.deviceId is still null; a value
    // already set is kept.
    if (VTCid.deviceId == null) {
      VTCid.deviceId = DeviceUtil.getDeviceId(context);
    }
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
    form.doneButton
        .setOnClickListener(
            new ReturnClickListener(this, context));
  }

  @Override
  public final void requestResult(int requestId, int opcode, String data) {

  }

  public final View getRootView() {
    return form.rootLayout;
  }
}
