package com.dravibex.ebank.utility;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;

/**
 * The star safe: Vcoin to stars and stars to Vcoin, both the SDK's star screen. Also the SDK
 * callback of the utility tab, which redraws the tab's menu when a screen reports back.
 */
class UtilityDetailScreen implements IVTCid {
	private final Activity activity;

	UtilityDetailScreen(Activity activity) {
		this.activity = activity;
	}

	void show() {
		// 1 marks a sub-screen, as in VcoinHelper.showScreen.
		UtilityActivity.screenId = 1;
		GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
		// prepareLayout runs before setContentView, and setupHeader after it, so the header it
		// sets up is in the new layout.
		app.prepareLayout(activity);
		activity.setContentView(R.layout.menu);
		app.setupHeader(activity);
		// Row order fixes the click mapping below: position 0 is Vcoin to stars, any other
		// position is stars to Vcoin.
		String[] rows = { activity.getString(R.string.tiVcoinToStar), activity.getString(R.string.tiStarToVcoin) };
		ListView list = (ListView) activity.findViewById(R.id.listItem);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both calls start the SDK's star screen themselves.
				if (position == 0) {
					VTCid.getInstance().vcoinToStar(activity, UtilityDetailScreen.this);
				} else {
					VTCid.getInstance().starToVcoin(activity, UtilityDetailScreen.this);
				}
			}
		});
	}

	@Override
	public void requestResult(int action, int status, String data) {
		// Any reply, whatever its action or status, returns to the tab menu.
		UtilityActivity.loadMenu();
	}
}
