package com.dravibex.ebank.vcoin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.MenuItem;
import com.pelleren.vtcid.lib.VTCid;

import java.util.List;

/**
 * Rows of the Vcoin tab by position: scratch card and SMS (the SDK's payment screens), bank, online
 * bank (their sub-screens) and in-app billing (the SDK's purchase screen).
 */
class VcoinMenuAdapter extends ArrayAdapter<MenuItem> {
	private final Activity activity;

	VcoinMenuAdapter(Activity activity, List<MenuItem> items) {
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
		VcoinHelper helper = LoadVcoinActivity.vcoinHelper;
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
			String account = ((GlobalApplication) activity.getApplicationContext()).getAccount().getAccount();
			helper.open(VTCid.getInstance().vcoinByIAB(activity, helper, account));
			break;
		}
	}
}
