package com.dravibex.ebank.payment;

import android.app.Activity;

/** Mobile top-up: the telco services ("Mobile"), then the phone number to top up. */
class PhonePaymentScreen extends ServiceListScreen {

	PhonePaymentScreen(Activity activity) {
		// 11 is the back id from the account screen; AccountInputScreen then continues to the
		// amounts.
		super(activity, "Mobile", 11);
	}
}
