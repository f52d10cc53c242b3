/*
 * Applies the server result of either payment step to the BankAccountPayment screen. Code 11001
 * with a positive status stores three challenge values from the CardInfo and switches to confirm
 * mode. Code 11000 with status exactly 1 clears the form and returns it to the first step. Any
 * other status shows the CardInfo holder name as the error, and other codes are ignored.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.ResultListener;

/* Do something with the result information */
final class BankAccountResponseHandler implements ResultListener {
	private BankAccountPayment screen;

	BankAccountResponseHandler(BankAccountPayment screen) {
		this.screen = screen;
	}

	@Override
	public final void onResult(int code,CardInfo cardInfo) {
		switch (code) {
		case 11000:
			if (cardInfo.getStatus()== 1) {
				screen.setConfirmMode(false);
				// Clear form fields
				screen.form.otpInput.setText("");
				screen.form.passwordInput.setText("");
				screen.form.usernameInput.setText("");
				screen.form.otpTypeSpinner.setSelection(0);
				screen.form.bankSpinner.setSelection(0);

				// Reset the challenge id
				screen.challengeId = "";
				screen.challengePhone = "";
				screen.challengeToken = "";
				ApiRequests.showMessageDialog(screen.activity, cardInfo.getHolderName());
			} else {
				screen.form.messageText.setText(cardInfo.getHolderName());
			}
			break;
		case 11001:
			// Refresh data, set the challenge id and challenge phone
			if (cardInfo.getStatus() > 0) {
				// The CardInfo card number, verify code and open date fields carry the challenge
				// id, phone and token, which the confirm request sends back.
				screen.challengeId = cardInfo.getCardNumber();
				screen.challengePhone = cardInfo.getVerifyCode();
				screen.challengeToken = cardInfo.getOpenDate();
				screen.setConfirmMode(true);
			} else {
				screen.form.messageText.setText(cardInfo.getHolderName());
			}
			break;
		default:
			break;
		}
	}
}
