package com.dravibex.ebank.account;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.MenuItemAdapter;

import java.util.List;

/**
 * Rows of the account tab by position: account info, change password, transfer, history, log out.
 * Password, transfer and history are the newer app's jobs, so those rows open it.
 */
class MenuAdapter extends MenuItemAdapter {

	MenuAdapter(Activity activity, List<MenuItem> items) {
		super(activity, items);
	}

	@Override
	protected void open(int position, MenuItem item) {
		// Uses the static AccActivity.activity, not this adapter's activity field.
		Activity activity = AccActivity.activity;
		switch (position) {
		case 0:
			new AccountScreen(activity).show();
			break;
		// Log out: clears the session and account, then returns to the login screen. CLEAR_TOP
		// drops any activities above it in the task.
		case 4:
			GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
			app.sessionActive = false;
			app.setAccount(null);
			activity.finish();
			Intent login = new Intent(activity, EBankActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(login);
			break;
		// Positions 1 to 3 (password, transfer, history) all open MainActivity.
		default:
			activity.startActivity(new Intent(activity, MainActivity.class));
			break;
		}
	}
}
