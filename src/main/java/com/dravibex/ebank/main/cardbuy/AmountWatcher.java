/*
 * Recomputes the purchase total whenever the quantity field on the owning BuyCardController
 * changes. It rereads quantityEdit rather than using the Editable. It stores the typed number in
 * owner.minValue and the product with owner.quantityValue in owner.valueAmount, then shows that
 * total with a " Vcoin" suffix.
 */
package com.dravibex.ebank.main.cardbuy;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravibex.ebank.main.util.EbankUtils;

final class AmountWatcher implements TextWatcher {
	final BuyCardController owner;
	
	AmountWatcher(BuyCardController buyCardController) {
		owner = buyCardController;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		String value = owner.quantityEdit.getText().toString().trim();
		if (value.length() > 0) {
			// Integer.valueOf throws on non-numeric text; e.g. quantity "3" with quantityValue 10
			// gives valueAmount 30.
			owner.minValue = Integer.valueOf(value);
			owner.valueAmount = owner.quantityValue * owner.minValue;
			owner.valueCardText.setText(EbankUtils.formatAmountWithUnit(owner.valueAmount, " Vcoin"));
		} else {
			owner.valueCardText.setText(EbankUtils.formatAmountWithUnit(0L, " Vcoin"));
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
