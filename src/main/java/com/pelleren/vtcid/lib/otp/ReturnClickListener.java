package com.pelleren.vtcid.lib.otp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.ui.AccountStore;

/**
 * Handles the done button: it saves the account and then switches back to the login screen.
 */
final class ReturnClickListener implements View.OnClickListener {

  private final Context context;

  /**
   * The context is later cast to Activity, so it must be an Activity.
   */
  ReturnClickListener(RegisterSuccessScreen screen, Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // Saves the account using the device id and the name and password already held in
    // AccountStore, with both flags false.
    AccountStore.writeAccount(VTCid.deviceId, AccountStore.accountName, AccountStore.password, false, false);
    VTCid.debugEnabled = false;
    // If no login screen exists, the view stays as it is after the account has been saved.
    if (VTCidActivity.loginScreen != null) {
      ((Activity) this.context).setContentView(VTCidActivity.loginScreen.getView());
    }
  }
}
