package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Renewal packages of a pay-TV provider. */
class PackageSelectScreen extends PaymentScreen {
	static MenuItem lastItem;

	PackageSelectScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item) {
		lastItem = item;
		showList(item.subItems, 141);
	}

	@Override
	void onPick(MenuItem pack) {
		PaymentConfirmScreen.backScreenId = 34;
		new PaymentConfirmScreen(activity).show(pack);
	}
}
