package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Dcom-3G / HomePhone bill: the amounts to pay for the entered account. */
class BillInfoScreen extends PaymentScreen {
	static MenuItem lastItem;

	BillInfoScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item) {
		lastItem = item;
		showList(item.subItems, 141);
	}

	@Override
	void onPick(MenuItem amount) {
		PaymentConfirmScreen.backScreenId = 142;
		new PaymentConfirmScreen(activity).show(amount);
	}
}
