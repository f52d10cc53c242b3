/*
 * Chooses one of three cards for the partner top-up form from its radio buttons. It stores the
 * card's serviceCode and serviceName as cardId and cardName for the later top-up request, then
 * opens that card's denomination dialog.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

public final class PartnerSelectClickListener implements View.OnClickListener {
	final PartnerTopupForm form;

	public PartnerSelectClickListener(PartnerTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onClick(View view) {
		if (form.firstOption.isChecked()) {
			form.cardId = form.cards.get(0).serviceCode;
			form.cardName = form.cards.get(0).serviceName;
			EbankUtils.showServiceDialog(form.activity, form.cards.get(0), form.denominationCallback);
		} else if (form.secondOption.isChecked()) {
			form.cardId = form.cards.get(1).serviceCode;
			form.cardName = form.cards.get(1).serviceName;
			EbankUtils.showServiceDialog(form.activity, form.cards.get(1), form.denominationCallback);
		} else {
			form.cardId = form.cards.get(2).serviceCode;
			form.cardName = form.cards.get(2).serviceName;
			EbankUtils.showServiceDialog(form.activity, form.cards.get(2), form.denominationCallback);
		}
	}

}
