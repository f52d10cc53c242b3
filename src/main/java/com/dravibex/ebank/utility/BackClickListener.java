package com.dravibex.ebank.utility;

import android.view.View;

/** The header's back button on the utility tab acts as the back key. */
class BackClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Same path as the hardware back key, so both lead to the same place.
		UtilityActivity.activity.onBackPressed();
	}
}
