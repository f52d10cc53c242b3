package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

/** Card OTP type selected listener */
final class CardOtpTypeSelectListener implements AdapterView.OnItemSelectedListener {
	private CardPaymentForm screen;

	CardOtpTypeSelectListener(CardPaymentForm screen) {
		this.screen = screen;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
		// Reads the spinner's own position; otpTypeNames must cover every adapter position.
		i = screen.form.bankSpinner.getSelectedItemPosition();
		screen.otpTypeCode = screen.otpTypeNames[i];
		screen.otpType = screen.otpTypeNames[i];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
