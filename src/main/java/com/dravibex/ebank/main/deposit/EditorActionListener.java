/*
 * Submits the top-up card when the keyboard's Done action fires in the pin field.
 */
package com.dravibex.ebank.main.deposit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	final TopupCardFragment	owner;

	EditorActionListener(TopupCardFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView view, final int actionID, KeyEvent keyEvent) {
		boolean processed = false;
		// Returning true consumes the action.
		if (actionID == EditorInfo.IME_ACTION_DONE) {
			owner.submitCard();
			processed = true;
		}
		// Any action other than Done returns false, which leaves the default handling to run.
		return processed;
	}
}
