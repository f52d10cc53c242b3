package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Submit button handler; the same checks and request as LoginOtpEditorListener, which handles the
 * keyboard's Done key.
 */
final class LoginOtpSubmitListener implements View.OnClickListener {
	
	/**
	 * All state comes from the screen at tap time: the field text, the mode flag and the activity.
	 */
	private LoginOtpScreen screen;
	
	LoginOtpSubmitListener(LoginOtpScreen s) {
		screen = s;
	}
	
	@Override
	public final void onClick(View v) {
		// Trimming makes an all-space entry count as empty.
		String code = screen.views.otpInput.getText().toString().trim();
		Activity activity = screen.activity;
		
		DeviceUtil.hideKeyboard(activity);
		// Any earlier error is cleared before the new check, so only the current message stays.
		screen.views.messageView.setText("");
		
		// An empty or all-space code stops here with a message, and no request is sent.
		if (code.length() <= 0) {
			screen.views.messageView.setText("Bạn vui lòng nhập Mã OTP");
			return;
		}
		
		// An account must already be set, since both branches read from it.
		AccountModel account = VTCid.getInstance().getAccount();
		String request;
		
		// The app path sends the account name, while the SMS path sends the account id plus
		// appKey.
		if (screen.useOtpApp) {
			// verify with otp app
			request = ApiRequests.createCommand40Request(
					VTCid.appVersion, 40,
					"android", 2, account.getAccount(),
					code, VTCid.environment);
		} else {
			// verify with otp sms
			request = ApiRequests.createCommand8Request(VTCid.appVersion, 8, "android", 
					2, account.getAccountId(), 
					code, 1, VTCid.appKey, VTCid.environment);
		}
		
		// The network call runs in LoginOtpTask off the UI thread; the result is handled in its
		// onPostExecute.
		new LoginOtpTask(screen, activity).execute(new String[] { request });
		
	}

}
