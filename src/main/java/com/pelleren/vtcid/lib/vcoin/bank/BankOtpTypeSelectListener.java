/*
 * Keeps the BankAccountPayment OTP type fields in step with the OTP type spinner.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

/** OTP type selected listener */
final class BankOtpTypeSelectListener implements AdapterView.OnItemSelectedListener {
	private BankAccountPayment screen;

	BankOtpTypeSelectListener(BankAccountPayment screen) {
		this.screen = screen;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both fields get the same otpTypeNames entry, for example "TOKEN" at position 1.
		// otpTypeValue goes into the confirm request and otpTypeCode into the first request.
		screen.otpTypeValue = screen.otpTypeNames[screen.form.otpTypeSpinner.getSelectedItemPosition()];
		screen.otpTypeCode=screen.otpTypeNames[screen.form.otpTypeSpinner.getSelectedItemPosition()];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
