/*
 * Handles the keyboard done action on the OTP field: copies both inputs into the ServiceOtpScreen,
 * checks them, picks command 44, 47 or 46 from the screen's flags and starts OtpSubmitTask. It
 * returns true only when a request was started; other action ids and invalid input return false,
 * so the event is reported unhandled.
 */
package com.pelleren.vtcid.lib.security;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Enter-key twin of SubmitClickListener, run on EditorInfo.IME_ACTION_DONE.
 */
final class OtpEditorActionListener implements TextView.OnEditorActionListener {
	private ServiceOtpScreen screen;

	OtpEditorActionListener(ServiceOtpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			screen.phone = screen.otpView.phoneInput.getText()
					.toString();
			screen.otp = screen.otpView.otpInput.getText()
					.toString();
			DeviceUtil.hideKeyboard(screen.activity);
			// check phone & otp
			screen.otpView.messageView.setText("");

			boolean inputValid = true;

			// The phone is only length-checked on the first change step, since cancel mode and the
			// OTP step hide the phone input; 10 or 11 characters pass, 9 fails, and digits are not
			// checked.
			if (screen.cancelMode || screen.otpRequested) {

			} else {
				if (screen.phone.length() < 10 || screen.phone.length() > 11) {
					screen.otpView.messageView
					.setText("Bạn vui lòng nhập Số điện thoại");
					inputValid = false;
				}
			}

			// The inputValid guard keeps a phone error from being overwritten, so only one message
			// shows at a time.
			if (inputValid && screen.otp.length() <= 0) {
				screen.otpView.messageView
				.setText("Bạn vui lòng nhập Mã OTP");
				inputValid = false;
			}

			if (!inputValid) {

			} else {
				String requestString = "";
				// cancelMode is tested first, so 47 and 46 are only chosen in change mode.
				if (screen.cancelMode) {
					// command 44
					requestString = ApiRequests.createCommand44Request(
							VTCid.appVersion, 44, "android", 1,
							screen.account.getAccountId(), screen.otp,
							VTCid.environment);
				} else {
					if (screen.otpRequested) {
						// command 47

						requestString = ApiRequests
								.createCommand47Request(VTCid.appVersion,
										47, "android", 1,
										screen.account.getAccountId(),
										screen.otp, screen.phone,
										VTCid.environment);
					} else {

						// command 46
						requestString = ApiRequests
								.createCommand46Request(VTCid.appVersion,
										46, "android", 1,
										screen.account.getAccountId(),
										screen.otp, screen.phone,
										VTCid.environment);
					}
				}

				OtpSubmitTask otpSubmitTask = new OtpSubmitTask(screen, screen.activity);
				otpSubmitTask.execute(new String[] { requestString });
			}
			return inputValid;
		}
		return false;
	}

}
