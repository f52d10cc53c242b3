package com.dravibex.ebank.account;

import android.view.View;

/** The header button on the account tab returns to its menu list. */
class MenuClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Rebuilds the tab's menu list in place of the screen it is showing.
		AccActivity.setupMenu();
	}
}
