package com.dravibex.ebank.payment;

import android.app.Activity;

/** Game top-up: the games ("Game"), then the game account, then the card value to buy. */
class GamePaymentScreen extends ServiceListScreen {

	GamePaymentScreen(Activity activity) {
		// 12 makes AccountInputScreen continue to the card values.
		super(activity, "Game", 12);
	}
}
