/*
 * Handles the bank account submit button. It hides the keyboard, copies the trimmed inputs into
 * BankAccountPayment, and validates them. It then runs either the first transfer request or the
 * confirm request as a background task. Both tasks report to the screen's
 * BankAccountResponseHandler. The request is chosen only by whether otpInput is visible, which
 * setConfirmMode controls.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.api.BankAccountTask;
import com.pelleren.vtcid.lib.api.PaymentStatusTask;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/** Submit button click */
final class BankSubmitClickListener implements View.OnClickListener {
	private BankAccountPayment screen;

	BankSubmitClickListener(BankAccountPayment screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is dismissed before any error is written, so the message row is not
		// covered.
		InputMethodManager imm = (InputMethodManager) screen.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// clear previous message
		screen.form.messageText.setText("");
		boolean valid = true;
		// Get entered data
		screen.username = screen.form.usernameInput.getText().toString().trim();
		// Password and OTP are read in both steps. The password goes into the first request even
		// though its row is GONE then.
		screen.password = screen.form.passwordInput.getText().toString().trim();
		screen.otp = screen.form.otpInput.getText().toString().trim();

		// Validate fields
		if (screen.username.length() == 0) {
			screen.form.messageText.setText("Bạn chưa nhập thông tin tài khoản ngân hàng");
			valid = false;
		} else {
			// if in confirm mode
			if (screen.form.otpInput.getVisibility() == View.VISIBLE) {
				// The username check above still applies in confirm mode, because the hidden
				// username row keeps its first-step text. OTP is checked before password, so only
				// the first missing field is reported.
				if (screen.otp.length() == 0) {
					screen.form.messageText.setText("Bạn chưa nhập thông tin OTP");
					valid = false;
				} else if (screen.password.length() == 0) {
					screen.form.messageText.setText("Bạn chưa nhập thông tin Mật khẩu");
					valid = false;
				}
			}
		}

		if (!valid) {
			return;
		}

		// init new timestamp when user press submit
		screen.session = DeviceUtil.getTimestamp();

		// check if normal mode
		if (screen.form.otpInput.getVisibility() != View.VISIBLE) {
			// The first request uses the fresh session timestamp, the bank code from the bank
			// spinner and otpTypeCode. The confirm request below takes its own new timestamp and
			// adds the challenge values saved by the response handler.
			String postBody = ApiRequests.createBankTransferRequest(screen.session, screen.accountId, screen.amount, screen.bankId, screen.username, screen.phone, screen.bankCode, screen.password, screen.otpTypeCode, screen.reference);
			// Schedule our background communication
			new BankAccountTask(screen.activity, screen.responseHandler).execute(new String[]{postBody});
		} else {
			// Else if OTP, then user is attempting to confirm
			String postBody = ApiRequests.createBankTransferConfirmRequest(DeviceUtil.getTimestamp(), screen.challengeId, screen.amount, screen.bankId, screen.challengePhone, screen.username, screen.phone, screen.bankCode, screen.password, screen.otp, screen.otpTypeValue, screen.challengeToken);
			// Schedule our background communication
			new PaymentStatusTask(screen.activity, screen.responseHandler).execute(new String[]{postBody});
		}
	}
}
