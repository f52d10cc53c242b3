/*
 * Mirrors an amount field into a StarExchangeView label: after every edit the digits are
 * extracted, scaled by 1000 and shown formatted in starReceivedText.
 */
package com.pelleren.vtcid.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelleren.vtcid.lib.dialog.StarExchangeView;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public final class MoneyFormatWatcher implements TextWatcher {

	private StarExchangeView holder = null;

	public MoneyFormatWatcher(StarExchangeView holder) {
		this.holder = holder;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public synchronized final void afterTextChanged(Editable s) {
		String text = s.toString();
		// Every non-digit is dropped, so "12a3" parses as 123 and shows 123000; text with no
		// digits, or too many for a long, throws and the field is cleared.
		String number = text.replaceAll("\\D", "");

		try {
			long starAmount = Long.parseLong(number) * 1000L;

			String formatAmount = DeviceUtil.formatAmount(starAmount, "");

			holder.starReceivedText.setText(formatAmount);

		} catch (java.lang.NumberFormatException ex) {
			s.clear();
		}
	}
}
