package com.dravibex.ebank.main.fragment;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Stores the picked denomination: amount is both the price and cardCode, vcoin is the Vcoin cost.
 */
public final class PartnerDenominationCallback implements CardSelectListener {
	
	final PartnerTopupForm form;

	public PartnerDenominationCallback(PartnerTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onCardSelected(int code, CardItem selected) {
		switch (code) {

		case 202:
			form.priceView.setTextColor(Color.parseColor("#000000"));
			form.priceView.setText(EbankUtils
					.formatAmountWithUnit(Long.valueOf(selected.amount),
							"\u0111"));
			form.cardCode = selected.amount;
			// vcoin must be an integer string; after this point cardCode is no longer empty.
			form.amount = Integer.parseInt(selected.vcoin);
			
			form.vcoinLabel.setText(EbankUtils.formatAmountWithUnit(
					Long.valueOf(String.valueOf(selected.vcoin)),
					" Vcoin"));

			break;

		}
	}

}
