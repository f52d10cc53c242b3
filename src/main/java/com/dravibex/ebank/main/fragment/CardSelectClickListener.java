/*
 * Opens the service dialog for the first card in the fragment's list. A pick comes back through
 * cardSelectCallback, which stores the denomination and its Vcoin cost.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

public final class CardSelectClickListener implements View.OnClickListener {
	final CardPurchaseFragment fragment;

	public CardSelectClickListener(CardPurchaseFragment controller) {
		fragment = controller;
	}

	@Override
	public final void onClick(View view) {
		EbankUtils.showServiceDialog(fragment.activity, fragment.cards.get(0), fragment.cardSelectCallback);
	}

}
