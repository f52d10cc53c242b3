package com.dravibex.ebank.vcoin;

import android.app.Activity;
import android.view.View;

import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCid;

/** Top-up by online banking: the SDK's payment screen, whose method menu has the bank cards. */
class VcoinOnlineScreen {
	private final Activity activity;

	VcoinOnlineScreen(Activity activity) {
		this.activity = activity;
	}

	void show() {
		LoadVcoinActivity.vcoinHelper.showScreen(R.string.vcoinNHOnline, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VcoinHelper helper = LoadVcoinActivity.vcoinHelper;
				// Same SDK call as the SMS row; this screen only puts its text before it.
				helper.open(VTCid.getInstance().payment(helper, activity));
			}
		});
	}
}
