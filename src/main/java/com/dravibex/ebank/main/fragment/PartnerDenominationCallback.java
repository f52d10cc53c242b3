package com.dravibex.ebank.main.fragment;

import android.graphics.Color;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardSelectListener;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Stores the picked denomination: code is both the price and cardCode, amount is the Vcoin cost.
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
					.formatAmountWithUnit(Long.valueOf(selected.code),
							"\u0111"));
			form.cardCode = selected.code;
			// amount must be an integer string; after this point cardCode is no longer empty.
			form.amount = Integer.parseInt(selected.amount);
			
			form.vcoinLabel.setText(EbankUtils.formatAmountWithUnit(
					Long.valueOf(String.valueOf(selected.amount)),
					" Vcoin"));

			break;

		}
	}

}
