package com.dravibex.ebank.payment;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;

/** Dcom-3G (back id 14) or HomePhone (15): the service's own entry, then the account and bill. */
class ServicePaymentScreen extends ServiceListScreen {
	static MenuItem lastItem;

	ServicePaymentScreen(Activity activity) {
		// Id 3 gives 14 and any other id gives 15. lastItem must be set before construction.
		super(activity, lastItem.provider, lastItem.id == 3 ? 14 : 15);
	}
}
