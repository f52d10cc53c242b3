/*
 * Converts the postpaid amount typed into amountInput into coin figures on every edit and shows
 * the result in vcoinLabel. It uses vcoinRate from the loaded postpaid product and writes
 * amountString, amountVcoin and vcoinAmount directly onto the shared fragment.
 */
package com.dravibex.ebank.main.cardbuy;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravibex.ebank.main.util.EbankUtils;

final class AmountTextWatcher implements TextWatcher {

	final RechargeMobileFragment fragment;

	AmountTextWatcher(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		fragment.amountString = fragment.amountInput.getText().toString().trim();
		// Skipped when the field is empty, as it is after switchMode or a short number clears it.
		// Also skipped before a provider card has been matched.
		if (fragment.amountString.length() > 0 && fragment.selectedCard != null) {
			// Example with vcoinRate 950 and input 26000: 950 * 26000 / 1000 = 24700, so
			// vcoinAmount becomes "24700" and amountVcoin becomes 24700.01 for the label. The
			// +0.01 inside round makes a fraction of about .49 or more round up.
			this.fragment.amountVcoin = fragment.vcoinRate * Double.valueOf(fragment.amountString) / 1000;
			this.fragment.vcoinAmount = String.valueOf(Math.round(this.fragment.amountVcoin + 0.01));
			this.fragment.amountVcoin += 0.01;
			fragment.vcoinLabel.setText(EbankUtils.formatDecimalWithUnit(
					Double.valueOf(this.fragment.amountVcoin), " Vcoin"));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
