/*
 * Handles the keyboard Done action on the OTP field. It repeats the submit button's checks: it
 * hides the keyboard, clears the message line and rejects an empty code. For a non-empty code it
 * builds a command 40 or command 8 request, chosen by the screen's OTP mode, and starts
 * LoginOtpTask.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class LoginOtpEditorListener implements TextView.OnEditorActionListener {
	
	private LoginOtpScreen screen;
	
	LoginOtpEditorListener(LoginOtpScreen s) {
		screen = s;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false for any other action leaves it to the default editor handling.
		if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
		
		String code = screen.views.otpInput.getText().toString().trim();
		Activity activity = screen.activity;
		
		DeviceUtil.hideKeyboard(activity);
		screen.views.messageView.setText("");
		
		// The code is trimmed first, so input made only of spaces also triggers the message, and
		// no request is sent.
		if (code.length() <= 0) {
			screen.views.messageView.setText("Bạn vui lòng nhập Mã OTP");
			return false;
		}
		
		AccountModel account = VTCid.getInstance().getAccount();
		String request;
		
		// App mode sends the account name. SMS mode sends the account id and VTCid.appKey instead.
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
		
		new LoginOtpTask(screen, activity).execute(new String[] { request });
		// Returning true marks the Done action as consumed once the task has started.
		return true;
	}

}
