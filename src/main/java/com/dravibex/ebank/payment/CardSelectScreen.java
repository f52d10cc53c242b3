package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

import java.util.ArrayList;
import java.util.List;

/** Card values of a game, paid in Vcoin, and a last row to top up Vcoin by scratch card first. */
class CardSelectScreen extends PaymentScreen {
	static MenuItem lastItem;
	/**
	 * Marks the added row, so server rows must not use id -1.
	 */
	private static final int SCRATCH_CARD = -1;

	CardSelectScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item) {
		lastItem = item;
		// Copied so that the added row never enters the item's own subItems list.
		List<MenuItem> rows = new ArrayList<MenuItem>(item.subItems);
		MenuItem card = new MenuItem();
		card.id = SCRATCH_CARD;
		card.title = "Nạp Vcoin bằng thẻ cào";
		rows.add(card);
		showList(rows, 141);
	}

	@Override
	void onPick(MenuItem row) {
		if (row.id == SCRATCH_CARD) {
			new CardPaymentScreen(activity).show(true);
			return;
		}
		PaymentConfirmScreen.backScreenId = 150;
		new PaymentConfirmScreen(activity).show(row);
	}
}
