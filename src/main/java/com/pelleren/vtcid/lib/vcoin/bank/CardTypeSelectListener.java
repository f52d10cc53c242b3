/*
 * Keeps the page's card type code and the card number hint in step with the card type spinner.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

final class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
	
	private CardPaymentPage owner;
	
	CardTypeSelectListener(CardPaymentPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView view, View row, int position, long id) {
		final int itemId = owner.layout.cardTypeSpinner.getSelectedItemPosition();
		// For example, position 2 sets cardTypeCode to "06" and the hint to "Số Mã khách hàng".
		owner.cardTypeCode = owner.cardTypeCodes[owner.layout.cardTypeSpinner.getSelectedItemPosition()];
		owner.layout.cardNumberInput.setHint("Số " + owner.cardTypeNames[itemId]);
	}

	@Override
	public final void onNothingSelected(AdapterView view) {}
}
