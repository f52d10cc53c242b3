package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Game top-up: the games ("Game"), then the game account, then the card value to buy. */
class GamePaymentScreen extends PaymentScreen {

	GamePaymentScreen(Activity activity) {
		super(activity);
	}

	void show() {
		showList(servicesOf("Game"), 1);
	}

	@Override
	void onPick(MenuItem item) {
		AccountInputScreen.backScreenId = 12;
		new AccountInputScreen(activity).show(item);
	}
}
