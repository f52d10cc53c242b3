/*
 * Applies the server's reply to the card payment page according to the result code. Other codes
 * are ignored.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.ResultListener;

final class PaymentResponseHandler implements ResultListener {
	private CardPaymentPage owner;
	
	PaymentResponseHandler(CardPaymentPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, CardInfo result) {
		switch(resultCode) {
		case 11000:
			// Only status 1 counts as success here. The form returns to the first step, the inputs
			// and stored reply values are cleared, and the text from getHolderName is shown in a
			// dialog.
			if (result.getStatus() == 1) {
				owner.setOtpStep(false);
				owner.layout.verifyCodeInput.setText("");
				owner.layout.accountHolderInput.setText("");
				owner.layout.passwordInput.setText("");
				owner.layout.cardNumberInput.setText("");
				owner.layout.cardTypeSpinner.setSelection(0);
				owner.responseCode = "";
				owner.responseRef = "";
				owner.responseToken = "";
				ApiRequests.showMessageDialog(owner.activity, result.getHolderName());
			} else {
				owner.layout.messageView.setText(result.getHolderName());
			}
			break;
		case 11001:
			// Any positive status keeps the three reply values for the confirmation request and
			// shows the code input.
			if (result.getStatus() > 0) {
				owner.responseCode = result.getCardNumber();
				owner.responseRef = result.getVerifyCode();
				owner.responseToken = result.getOpenDate();
				owner.setOtpStep(true);
			} else {
				owner.layout.messageView.setText(result.getHolderName());
			}
			break;
		default:
			break;
		}
	}
}
