package com.dravibex.ebank.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Main's OK button: on release it opens the selected item of the rotary menu (labelIds order:
 * payment, utilities, exit, account, Vcoin) as its tab of Home; exit ends the session.
 */
class TouchListener implements View.OnTouchListener {
	/**
	 * Indexed by currentItem in labelIds order: item 0 (payment) opens tab 3, item 2 (exit) gives
	 * -1. The length must match the item count.
	 */
	private static final int[] TABS = { 3, 4, -1, 0, 1 };
	private final Main main;

	TouchListener(Main main) {
		this.main = main;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the release is handled; other actions return false and are not consumed.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		if (main.player != null) {
			main.player.start();
		}
		int tab = TABS[main.currentItem];
		if (tab < 0) {
			// Exit mirrors the account menu's log out: clears the session and account, then opens
			// the login screen.
			main.application.sessionActive = false;
			main.application.setAccount(null);
			main.finish();
			Intent intent = new Intent(main, EBankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			main.startActivity(intent);
		} else if (main.getParent() instanceof Home) {
			Home.tabHost.setCurrentTab(tab);
		} else {
			Intent intent = new Intent(main, Home.class);
			intent.putExtra("position", tab);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			main.startActivity(intent);
		}
		return true;
	}
}
