/*
 * Shows the bank top-up text with a button that asks the SDK for its ACB payment screen. The
 * shared VcoinHelper is passed as the callback, so the Vcoin menu is redrawn when the SDK reports
 * back.
 */
package com.dravibex.ebank.vcoin;

import android.app.Activity;
import android.view.View;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

/** Top-up from a bank account: the SDK's bank payment (ACB) for the signed-in account. */
class VcoinBankScreen {
	private final Activity activity;

	VcoinBankScreen(Activity activity) {
		this.activity = activity;
	}

	void show() {
		// Read once when the screen is drawn; the click sends this account's id and name.
		final AccountModel account = ((GlobalApplication) activity.getApplicationContext()).getAccount();
		LoadVcoinActivity.vcoinHelper.showScreen(R.string.vcoinNH, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VcoinHelper helper = LoadVcoinActivity.vcoinHelper;
				helper.open(VTCid.getInstance().paymentByACB(helper, activity, account.getAccountId(), account.getAccount()));
			}
		});
	}
}
