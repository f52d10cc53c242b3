package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/**
 * One provider's services of the server's payment list; a picked service then asks for its account,
 * from which back leads to accountBackId.
 */
class ServiceListScreen extends PaymentScreen {
	private final String provider;
	private final int accountBackId;

	ServiceListScreen(Activity activity, String provider, int accountBackId) {
		super(activity);
		this.provider = provider;
		this.accountBackId = accountBackId;
	}

	void show() {
		// The list is empty when no service has this provider.
		showList(servicesOf(provider), 1);
	}

	@Override
	void onPick(MenuItem item) {
		// Set before show, so that AccountInputScreen branches on it.
		AccountInputScreen.backScreenId = accountBackId;
		new AccountInputScreen(activity).show(item);
	}
}
