package com.dravibex.ebank.utility;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravibex.ebank.main.MenuItem;
import com.pelleren.vtcid.lib.VTCid;

import java.util.List;

/**
 * Rows of the utility tab by position: the star safe (its sub-screen), SMS Banking (the SDK's
 * security screen) and linked accounts (the SDK's Facebook sign-in).
 */
class UtilityAdapter extends ArrayAdapter<MenuItem> {
	private final Activity activity;

	UtilityAdapter(Activity activity, List<MenuItem> items) {
		super(activity, android.R.layout.simple_list_item_1, items);
		this.activity = activity;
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
		UtilityDetailScreen detail = new UtilityDetailScreen(activity);
		switch (position) {
		case 0:
			detail.show();
			break;
		case 1:
			detail.open(VTCid.getInstance().security(activity, detail));
			break;
		case 2:
			detail.open(VTCid.getInstance().loginFB(detail, activity, 0));
			break;
		}
	}
}
