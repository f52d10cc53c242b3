/*
 * Applies a choice from the top-up card-type dialog to TopupCardFragment.
 */
package com.dravibex.ebank.main.deposit;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardActionListener;

/**
 * Chon loai the nap
 */
public final class CardTypeSelectListener implements CardActionListener{
	final TopupCardFragment owner;
	
	public CardTypeSelectListener(TopupCardFragment root){
		this.owner = root;
	}
	
	@Override
	public final void onSelect(int type, final CardItem selectedItem) {
		switch (type) {
		case 128:

			// The item's id is parsed as an index into cardTypeNames, so it must be a numeric
			// string from 0 to 3; an id of "2" selects the third name.
			owner.selectedCardIndex = Integer.valueOf(selectedItem.id).intValue();
			owner.typeText.setText(owner.cardTypeNames[owner.selectedCardIndex]);
			owner.typeText.setTextColor(Color.parseColor("#222222"));
			break;
		default:
			break;
		}
	}
}
