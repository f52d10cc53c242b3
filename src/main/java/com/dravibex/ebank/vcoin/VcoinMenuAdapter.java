package com.dravibex.ebank.vcoin;

import android.app.Activity;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.MenuItemAdapter;
import com.pelleren.vtcid.lib.VTCid;

import java.util.List;

/**
 * Rows of the Vcoin tab by position: scratch card and SMS (the SDK's payment screens), bank, online
 * bank (their sub-screens) and in-app billing (the SDK's purchase screen).
 */
class VcoinMenuAdapter extends MenuItemAdapter {

	VcoinMenuAdapter(Activity activity, List<MenuItem> items) {
		super(activity, items);
	}

	@Override
	protected void open(int position, MenuItem item) {
		// The shared helper is the SDK callback for every row, so each result redraws this tab's
		// menu.
		VcoinHelper helper = LoadVcoinActivity.vcoinHelper;
		// Positions follow the menu order; any other position does nothing.
		switch (position) {
		case 0:
			helper.open(VTCid.getInstance().paymentOnlyTelco(helper, activity));
			break;
		case 1:
			helper.open(VTCid.getInstance().payment(helper, activity));
			break;
		case 2:
			new VcoinBankScreen(activity).show();
			break;
		case 3:
			new VcoinOnlineScreen(activity).show();
			break;
		case 4:
			// Needs a signed-in account: getAccount() must not return null here.
			String account = ((GlobalApplication) activity.getApplicationContext()).getAccount().getAccount();
			helper.open(VTCid.getInstance().vcoinByIAB(activity, helper, account));
			break;
		}
	}
}
