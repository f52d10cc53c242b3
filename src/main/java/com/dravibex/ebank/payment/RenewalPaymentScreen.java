package com.dravibex.ebank.payment;

import android.app.Activity;

/** Pay-TV renewal: the providers ("SetTopBox"), then the subscriber code, then the package. */
class RenewalPaymentScreen extends ServiceListScreen {

	RenewalPaymentScreen(Activity activity) {
		// 13 makes AccountInputScreen continue to the packages.
		super(activity, "SetTopBox", 13);
	}
}
