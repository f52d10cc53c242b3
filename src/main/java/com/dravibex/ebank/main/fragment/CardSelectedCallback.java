package com.dravibex.ebank.main.fragment;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Stores the picked card and shows its price and its Vcoin cost.
 */
public final class CardSelectedCallback implements CardSelectListener {
	final CardPurchaseFragment fragment;

	public CardSelectedCallback(CardPurchaseFragment controller) {
		fragment = controller;
	}

	@Override
	public final void onCardSelected(int code, CardItem selected) {
		switch (code) {

		// Only code 202 is handled; other codes are ignored.
		case 202:
			CardPurchaseFragment.priceView.setTextColor(Color.parseColor("#000000"));
			// selected.amount is shown as the price in đ, so it must be numeric or Long.valueOf
			// throws.
			CardPurchaseFragment.priceView.setText(EbankUtils
					.formatAmountWithUnit(Long.valueOf(selected.amount),
							"\u0111"));
			fragment.cardCode = selected.amount;
			// selected.vcoin must be an integer string; it becomes the Vcoin cost used by the
			// balance check.
			fragment.amount = Integer.parseInt(selected.vcoin);
			fragment.vcoinView.setText(EbankUtils.formatAmountWithUnit(
					Long.valueOf(String.valueOf(fragment.amount)),
					" Vcoin"));
			break;

		}
	}

}
