/*
 * Copies the chosen OTP type name into the two CardPaymentForm OTP fields when its spinner
 * changes.
 */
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
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		position = screen.form.otpTypeSpinner.getSelectedItemPosition();
		// Both fields get the same name, for example "SMS" at position 0. otpType feeds the first
		// card request and otpTypeCode the confirm request.
		screen.otpTypeCode = screen.otpTypeNames[position];
		screen.otpType = screen.otpTypeNames[position];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
