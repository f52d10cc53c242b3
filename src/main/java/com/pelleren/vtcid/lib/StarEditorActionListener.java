/*
 * Submits the exchange when the keyboard's Done action fires, and returns submitExchange's boolean
 * to say whether the action was consumed. Any other action returns false, so default handling
 * proceeds.
 */
package com.pelleren.vtcid.lib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class StarEditorActionListener implements TextView.OnEditorActionListener {
	private VTCStarActivity activity;

	StarEditorActionListener(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			return activity.submitExchange();
		}
		return false;
	}
}
