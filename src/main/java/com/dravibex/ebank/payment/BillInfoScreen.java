package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/**
 * Dcom-3G / HomePhone bill: the amounts to pay for the entered account. PackageSelectScreen lists
 * a pay-TV provider's packages the same way.
 */
class BillInfoScreen extends PaymentScreen {
	static MenuItem lastItem;
	/** The screen that back leads to from the confirmation. */
	private final int confirmBackId;

	BillInfoScreen(Activity activity) {
		// 142 is the back id from a bill's confirmation; PackageSelectScreen passes 34 instead.
		this(activity, 142);
	}

	BillInfoScreen(Activity activity, int confirmBackId) {
		super(activity);
		this.confirmBackId = confirmBackId;
	}

	void show(MenuItem item) {
		lastItem = item;
		showList(item.subItems, 141);
	}

	@Override
	void onPick(MenuItem amount) {
		// Set before show, because show uses it as the back target.
		PaymentConfirmScreen.backScreenId = confirmBackId;
		new PaymentConfirmScreen(activity).show(amount);
	}
}
