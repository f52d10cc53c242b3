/*
 * Opens the card-type dialog built from the fragment's card names under request type 128, which
 * CardTypeSelectListener handles.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class CardTypeClickListener implements View.OnClickListener {
	final TopupCardFragment owner;

	CardTypeClickListener(TopupCardFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		EbankUtils.showPriceDialog(128, owner.activity,
				EbankUtils.toServiceList(owner.cardTypeNames), owner.typeCallback, "CHỌN LOẠI THẺ");
	}
}
