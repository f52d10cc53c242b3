/*
 * Click handler for the exit button that finishes the activity passed as context, which must be an
 * Activity or the cast throws ClassCastException.
 */
package com.pelleren.vtcid.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class FinishActivityListener implements View.OnClickListener { // Thoát
	private final Context context;
	
	FinishActivityListener(NoConnectionDialog owner, Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		((Activity) this.context).finish();
	}
}
