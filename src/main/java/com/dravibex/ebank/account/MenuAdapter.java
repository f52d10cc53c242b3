package com.dravibex.ebank.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.MenuItem;

import java.util.List;

/**
 * Rows of the account tab by position: account info, change password, transfer, history, log out.
 * Password, transfer and history are the newer app's jobs, so those rows open it.
 */
class MenuAdapter extends ArrayAdapter<MenuItem> {

	MenuAdapter(Activity activity, List<MenuItem> items) {
		super(activity, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).title);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(position);
			}
		});
		return row;
	}

	private void open(int position) {
		Activity activity = AccActivity.activity;
		switch (position) {
		case 0:
			new AccountScreen(activity).show();
			break;
		case 4:
			GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
			app.sessionActive = false;
			app.setAccount(null);
			activity.finish();
			Intent login = new Intent(activity, EBankActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(login);
			break;
		default:
			activity.startActivity(new Intent(activity, MainActivity.class));
			break;
		}
	}
}
