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
	public final void afterTextChanged(Editable paramEditable) {
		String value = owner.quantityEdit.getText().toString().trim();
		if (value.length() > 0) {
			owner.minValue = Integer.valueOf(value);
			owner.valueAmount = owner.quantityValue * owner.minValue;
			String price = String.valueOf(owner.valueAmount);
			owner.valueCardText.setText(EbankUtils.formatAmountWithUnit(Long.valueOf(price).longValue(), " Vcoin"));
		} else {
			owner.valueCardText.setText(EbankUtils.formatAmountWithUnit(0L, " Vcoin"));
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}
	
	@Override
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}
}
