package com.dravibex.ebank.utility;

import android.app.Activity;

import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.MenuItemAdapter;
import com.pelleren.vtcid.lib.VTCid;

import java.util.List;

/**
 * Rows of the utility tab by position: the star safe (its sub-screen), SMS Banking (the SDK's
 * security screen) and linked accounts (the SDK's Facebook sign-in).
 */
class UtilityAdapter extends MenuItemAdapter {

	UtilityAdapter(Activity activity, List<MenuItem> items) {
		super(activity, items);
	}

	@Override
	protected void open(int position, MenuItem item) {
		// One detail object is both the star-safe screen and the SDK callback, so each row's
		// result redraws the tab menu.
		UtilityDetailScreen detail = new UtilityDetailScreen(activity);
		// Positions follow the menu order; any other position does nothing.
		switch (position) {
		case 0:
			detail.show();
			break;
		case 1:
			activity.startActivity(VTCid.getInstance().security(activity, detail));
			break;
		case 2:
			activity.startActivity(VTCid.getInstance().loginFB(detail, activity, 0));
			break;
		}
	}
}
