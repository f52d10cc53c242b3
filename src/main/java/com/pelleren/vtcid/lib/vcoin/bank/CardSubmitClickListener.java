package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.api.BankAccountTask;
import com.pelleren.vtcid.lib.api.PaymentStatusTask;
import com.pelleren.vtcid.lib.util.DeviceUtil;

/** Submit button click */
final class CardSubmitClickListener implements View.OnClickListener {
	private CardPaymentForm screen;

	CardSubmitClickListener(CardPaymentForm screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		// Validates by mode, builds the expiry string, then sends the first request or the confirm
		// request.
		InputMethodManager imm = (InputMethodManager) screen.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Clear the error message
		screen.form.errorText.setText("");
		boolean valid = true;
		// Get entered data
		screen.cardNumber = screen.form.cardNumber.getText().toString().trim();
		screen.holderName = screen.form.accountHolder.getText().toString().trim();
		screen.otp = screen.form.verifyCode.getText().toString().trim();
		screen.expiryMonth = screen.form.expiryMonth.getText().toString().trim();
		screen.expiryYear = screen.form.expiryYear.getText().toString().trim();

		// Check to see if we are in confirm or credentials input mode
		if (screen.confirmMode) {
			// Confirm mode
			if (screen.otp.length() == 0) {
				valid = false;
				screen.form.errorText.setText("Bạn chưa nhập thông tin Mã xác thực");
			}
		} else {
			// check all input field
			if (screen.holderName.length() == 0) {
				valid = false;
				screen.form.errorText.setText("Bạn chưa nhập thông tin Chủ tài khoản");
			} else if (screen.cardNumber.length() == 0) {
				valid = false;
				screen.form.errorText.setText("Bạn chưa nhập thông tin Số thẻ");
			} else if (screen.expiryMonth.length() == 0) {
				valid = false;
				screen.form.errorText.setText("Bạn chưa nhập thông tin Tháng phát hành thẻ");
			} else if (screen.expiryYear.length() == 0) {
				valid = false;
				screen.form.errorText.setText("Bạn chưa nhập thông tin Năm phát hành thẻ");
			} 
		}
		// If not valid, then do not proceed
		if (!valid) {
			return;
		}
		// For example, month "03" and year "15" give "03/15"; the values are not checked as
		// numbers.
		screen.expiry = screen.expiryMonth + "/" + screen.expiryYear;
		// init new timestamp when user press submit
		screen.session = DeviceUtil.getTimestamp();

		// Check if in normal mode
		if (!screen.confirmMode) {
			
			// The same expiry string also fills the field that setConfirmMode shows as the open
			// date.
			String postBody = ApiRequests.createBankTransferRequest(screen.session, screen.accountId, screen.amount, screen.bankId, screen.cardNumber, screen.holderName, screen.bankCode, screen.issuer, screen.otpType, screen.expiry);
			// Schedule our background communication
			new BankAccountTask(screen.activity, screen.responseHandler).execute(new String[]{postBody});
		} else {
			// Else if OTP, then user is attempting to confirm
			String postBody = ApiRequests.createBankTransferConfirmRequest(screen.session, screen.challengeId, screen.amount, screen.bankId, screen.challengePhone, screen.cardNumber, screen.holderName, screen.bankCode, screen.issuer, screen.otp, screen.otpTypeCode, screen.challengeToken);
			// Schedule our background communication
			new PaymentStatusTask(screen.activity, screen.responseHandler).execute(new String[]{postBody});
		}
	}
}
