/*
 * Opens a hot-game card shown on the top-up screen. The card's item is saved in
 * AppState.previousItem before navigate is called with it and code 130.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;

final class GameItemClickListener implements View.OnClickListener {
	final TopupCardFragment	owner;
	private final CardItem	product;

	GameItemClickListener(TopupCardFragment topupcardfragment,CardItem product) {
		this.owner = topupcardfragment;
		this.product = product;
	}

	@Override
	public final void onClick(View view) {
		AppState.previousItem = product;
		MainActivity.navigator.navigate(product, 130);
	}
}
