/*
 * Click adapter that ignores which view was clicked and calls submitExchange on the held
 * VTCStarActivity, discarding its boolean result.
 */
package com.pelleren.vtcid.lib;

import android.view.View;

final class StarClickListener implements View.OnClickListener {
	private VTCStarActivity activity;

	StarClickListener(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitExchange();
	}
}
