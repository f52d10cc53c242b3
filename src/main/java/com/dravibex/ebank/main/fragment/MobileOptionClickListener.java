/*
 * Stores the serviceCode and serviceName of the card chosen by the mobile form's radio buttons as
 * cardId and cardName. It then opens that card's denomination dialog with denominationCallback as
 * the receiver.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

public final class MobileOptionClickListener implements View.OnClickListener {
	final MobileTopupForm form;

	public MobileOptionClickListener(MobileTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onClick(View view) {
		if (form.firstOption.isChecked()) {
			form.cardId = form.cards.get(0).serviceCode;
			form.cardName = form.cards.get(0).serviceName;
			EbankUtils.showServiceDialog(form.activity, form.cards.get(0), form.denominationCallback);
		} else {
			form.cardId = form.cards.get(1).serviceCode;
			form.cardName = form.cards.get(1).serviceName;
			EbankUtils.showServiceDialog(form.activity, form.cards.get(1), form.denominationCallback);
		}
	}

}
