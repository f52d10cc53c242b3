package com.dravibex.ebank.payment;

import android.app.Activity;

/** Renewal packages of a pay-TV provider; back from their confirmation returns here (34). */
class PackageSelectScreen extends BillInfoScreen {

	PackageSelectScreen(Activity activity) {
		// 34 is the back id from a package's confirmation.
		super(activity, 34);
	}
}
