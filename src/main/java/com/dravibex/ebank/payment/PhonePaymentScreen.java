package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Mobile top-up: the telco services ("Mobile"), then the phone number to top up. */
class PhonePaymentScreen extends PaymentScreen {

	PhonePaymentScreen(Activity activity) {
		super(activity);
	}

	void show() {
		showList(servicesOf("Mobile"), 1);
	}

	@Override
	void onPick(MenuItem item) {
		AccountInputScreen.backScreenId = 11;
		new AccountInputScreen(activity).show(item);
	}
}
