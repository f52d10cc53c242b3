package com.dravibex.ebank.main;

import android.view.View;

/** The middle (Main) tab: opens it, or when it is already shown, opens or closes the game gallery. */
class TabClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Index 2 is the Main tab.
		if (Home.tabHost.getCurrentTab() == 2) {
			// A second tap on Main toggles the gallery instead of reopening the tab.
			Home.setLayoutVisible(Home.gameLayout.getVisibility() != View.VISIBLE);
		} else {
			Home.tabHost.setCurrentTab(2);
		}
	}
}
