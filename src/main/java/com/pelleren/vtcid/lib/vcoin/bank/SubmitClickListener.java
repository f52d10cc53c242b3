/*
 * Validates the card form and sends either the first request or the confirmation, chosen by
 * whether the verification code input is visible. Both requests run as tasks that report to the
 * page's PaymentResponseHandler.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.api.BankAccountTask;
import com.pelleren.vtcid.lib.api.PaymentStatusTask;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class SubmitClickListener implements View.OnClickListener {
	private CardPaymentPage owner;
	
	SubmitClickListener(CardPaymentPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		((InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The message is cleared first, so an old error is gone if this attempt passes.
		owner.layout.messageView.setText("");
		owner.cardNumber = owner.layout.cardNumberInput.getText().toString().trim();
		owner.accountHolder = owner.layout.accountHolderInput.getText().toString().trim();
		owner.password = owner.layout.passwordInput.getText().toString().trim();
		owner.verifyCode = owner.layout.verifyCodeInput.getText().toString().trim();
		// Checks run in screen order and stop at the first empty field, so only one message shows
		// at a time. Because input is trimmed, a field of only spaces counts as empty.
		boolean dataValid = owner.accountHolder.length() != 0;
		if(!dataValid) {
			owner.layout.messageView.setText("Bạn chưa nhập thông tin Chủ tài khoản");
		} else {
			dataValid = owner.cardNumber.length() != 0;
			if(!dataValid) {
				owner.layout.messageView.setText("Bạn chưa nhập thông tin Số thẻ");
			} else {
				dataValid = owner.password.length() != 0;
				if(!dataValid) {
					owner.layout.messageView.setText("Bạn chưa nhập thông tin Mật khẩu");
				} else {
					// The code is required only on the verification step.
					if (owner.layout.verifyCodeInput.getVisibility() == View.VISIBLE) {
						dataValid = owner.verifyCode.length() != 0;
						if(!dataValid) {
							owner.layout.messageView.setText("Bạn chưa nhập thông tin Mã xác thực");
						}
					}
					if(dataValid) {
						// The first request carries this timestamp as its transaction id. The
						// confirmation request instead takes a fresh timestamp and the stored
						// reply values.
						owner.transactionId = DeviceUtil.getTimestamp();
						if (owner.layout.verifyCodeInput.getVisibility() != View.VISIBLE) {
							String requestCmd = ApiRequests.createBankTransferRequest(owner.transactionId, owner.account, owner.amount, owner.bankCode, owner.cardNumber, owner.accountHolder, owner.cardTypeCode, owner.password, owner.bankBranch, owner.expiryDate);
							new BankAccountTask(owner.activity, owner.listener).execute(new String[]{requestCmd});
						} else {
							// This resends the card details kept in the hidden inputs, along with
							// the code and the three values saved by PaymentResponseHandler.
							String confirmCmd = ApiRequests.createBankTransferConfirmRequest(DeviceUtil.getTimestamp(), owner.responseCode, owner.amount, owner.bankCode, owner.responseRef, owner.cardNumber, owner.accountHolder, owner.cardTypeCode, owner.password, owner.verifyCode, owner.otpCode, owner.responseToken);
							new PaymentStatusTask(owner.activity, owner.listener).execute(new String[]{confirmCmd});
						}
					}
				}
			}
		}
	}
}
