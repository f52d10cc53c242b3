package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Pay-TV renewal: the providers ("SetTopBox"), then the subscriber code, then the package. */
class RenewalPaymentScreen extends PaymentScreen {

	RenewalPaymentScreen(Activity activity) {
		super(activity);
	}

	void show() {
		showList(servicesOf("SetTopBox"), 1);
	}

	@Override
	void onPick(MenuItem item) {
		AccountInputScreen.backScreenId = 13;
		new AccountInputScreen(activity).show(item);
	}
}
