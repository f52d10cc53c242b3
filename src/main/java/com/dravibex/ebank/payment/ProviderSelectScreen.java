package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

import java.util.List;

/** Other services: the list grouped under one entry; a service then asks for its account. */
class ProviderSelectScreen extends PaymentScreen {
	static MenuItem lastItem;
	static List<MenuItem> lastList;

	ProviderSelectScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item, List<MenuItem> list) {
		lastItem = item;
		lastList = list;
		showList(list, 1);
	}

	@Override
	void onPick(MenuItem item) {
		// 111 takes the amounts branch in AccountInputScreen.
		AccountInputScreen.backScreenId = 111;
		new AccountInputScreen(activity).show(item);
	}
}
