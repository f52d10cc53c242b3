/*
 * Writes the chosen denomination into the fragment's amount and coin fields and into both labels.
 */
package com.dravibex.ebank.main.cardbuy;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Handles a denomination chosen in the service dialog; 202 is the only code acted on.
 */
public final class PriceSelectCallback implements CardSelectListener {

	final RechargeMobileFragment fragment;

	public PriceSelectCallback(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCardSelected(int code, CardItem selectedCard) {
		switch (code) {
		// select denomination to pay
		case 202:
			fragment.denominationText.setTextColor(Color.parseColor("#000000"));
			this.fragment.denominationText.setText(EbankUtils
					.formatAmountWithUnit(Long.valueOf(selectedCard.amount), "đ"));
			// amountString and vcoinAmount feed the order built on submit. pendingAmount keeps the
			// amount so updatePhoneNumber can restore amountString while the number is being
			// edited. Both strings must be whole numbers, for Long.valueOf here and for parseInt
			// later.
			this.fragment.amountString = selectedCard.amount;
			this.fragment.pendingAmount = selectedCard.amount;
			this.fragment.vcoinAmount = selectedCard.vcoin;
			this.fragment.vcoinLabel.setText(EbankUtils.formatAmountWithUnit(
					Long.valueOf(this.fragment.vcoinAmount), " Vcoin"));
			break;
		}
	}
}
