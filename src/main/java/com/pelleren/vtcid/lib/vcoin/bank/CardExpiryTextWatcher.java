package com.pelleren.vtcid.lib.vcoin.bank;

import android.text.Editable;
import android.text.TextWatcher;

/** Text watcher for expiry date */
final class CardExpiryTextWatcher implements TextWatcher {
	private CardPaymentForm screen;

	CardExpiryTextWatcher(CardPaymentForm screen) {
		this.screen = screen;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Reads the month field directly instead of s; this watcher is attached only to that
		// field.
		String date = screen.form.expiryMonth.getText().toString();
		try {
			// 2 digits is reached
			if (date.length() >= 2) {
				// Move focus to next input
				screen.form.expiryYear.requestFocus();
			}
		} catch (Exception e) {
			// Don't care
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Not needed
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Not needed
	}

}
