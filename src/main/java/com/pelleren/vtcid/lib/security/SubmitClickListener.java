/*
 * Handles the submit button: reads both inputs into the ServiceOtpScreen, checks them, builds
 * command 44 (cancel), 47 (OTP step) or 46 (first change step) and starts OtpSubmitTask; invalid
 * input only sets messageView. Its checks match OtpEditorActionListener, so a rule change belongs
 * in both.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class SubmitClickListener implements View.OnClickListener
{
	private ServiceOtpScreen screen;
	
	SubmitClickListener(ServiceOtpScreen screen) 
	{
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) 
	{
		screen.phone = screen.otpView.phoneInput.getText()
				.toString();
		screen.otp = screen.otpView.otpInput.getText().toString();
		DeviceUtil.hideKeyboard(screen.activity);
		// check phone & otp
		screen.otpView.messageView.setText("");

		boolean inputValid = true;
		
		// Phone length matters only on the first change step, where the phone input is visible; 10
		// or 11 characters pass, and digits are unchecked.
		if (screen.cancelMode || screen.otpRequested) {

		} else {
			if (screen.phone.length() < 10 || screen.phone.length() > 11) {
				screen.otpView.messageView.setText("Bạn vui lòng nhập Số điện thoại");
				inputValid = false;
			}
		}

		// An empty OTP is rejected; the inputValid guard keeps a phone error message from being
		// overwritten.
		if (inputValid && screen.otp.length() <= 0) {
			screen.otpView.messageView.setText("Bạn vui lòng nhập Mã OTP");
			inputValid = false;
		}

		if (!inputValid) {

		} else {
			String requestString = "";
			// cancelMode wins over otpRequested, so commands 47 and 46 occur only in change mode.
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
	}
}
