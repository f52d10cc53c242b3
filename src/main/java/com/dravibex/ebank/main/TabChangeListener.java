package com.dravibex.ebank.main;

import android.widget.TabHost;

/** On a tab change the game gallery closes and the header shows the tab's title. */
class TabChangeListener implements TabHost.OnTabChangeListener {
	TabChangeListener(Home home) {
	}

	@Override
	public void onTabChanged(String tabId) {
		// Any tab change closes the game gallery.
		Home.setLayoutVisible(false);
		// An empty tab id falls back to the application title.
		MainHelper.setTitle(tabId.length() > 0 ? tabId : GlobalApplication.appTitle);
	}
}
