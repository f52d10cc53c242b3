/*
 * Lists a service's amounts and keeps the service and its back id in static fields shared by the
 * payment screens.
 */
package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** The amounts of a service; back leads to backScreenId. */
class AmountSelectScreen extends PaymentScreen {
	static MenuItem lastItem;
	static int backScreenId;

	AmountSelectScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item, int back) {
		lastItem = item;
		backScreenId = back;
		showList(item.subItems, back);
	}

	@Override
	void onPick(MenuItem amount) {
		// Set before show, because showForm reads it to record where back leads.
		PaymentConfirmScreen.backScreenId = 35;
		new PaymentConfirmScreen(activity).show(amount);
	}
}
