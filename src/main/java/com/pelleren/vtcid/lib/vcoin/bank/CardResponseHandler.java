package com.pelleren.vtcid.lib.vcoin.bank;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.ResultListener;

/** After the form is submitted, do something with the response */
final class CardResponseHandler implements ResultListener {
	private CardPaymentForm screen;

	/**
	 * Applies server results to the card screen, using the same codes as the bank handler.
	 */
	CardResponseHandler(CardPaymentForm screen) {
		this.screen = screen;
	}

	@Override
	public final void onResult(int code, CardInfo cardInfo) {
		switch (code) {
		case 11000:
			// Transaction is complete
			if (cardInfo.getStatus() == 1) {
				// Return to the input mode
				screen.setConfirmMode(false);
				// Clear previous input
				screen.form.verifyCode.setText("");
				screen.form.accountHolder.setText("");
				screen.form.expiryMonth.setText("");
				screen.form.expiryYear.setText("");
				screen.form.cardNumber.setText("");
				// Resetting the spinner to 0 fires its listener, which sets the OTP type back to
				// the first entry.
				screen.form.otpTypeSpinner.setSelection(0);

				// Reset the challenge id
				screen.challengeId = "";
				screen.challengePhone = "";
				screen.challengeToken = "";
				ApiRequests.showMessageDialog(screen.activity, cardInfo.getHolderName());
			} else {
				screen.form.errorText.setText(cardInfo.getHolderName());
			}
			break;
		case 11001:
			// Refresh data, set the challenge id and challenge phone
			if (cardInfo.getStatus() > 0) {
				screen.challengeId = cardInfo.getCardNumber();
				screen.challengePhone = cardInfo.getVerifyCode();
				screen.challengeToken = cardInfo.getOpenDate();
				screen.setConfirmMode(true);
			} else {
				screen.form.errorText.setText(cardInfo.getHolderName());
			}
			break;
		default:
			break;
		}
	}

}
