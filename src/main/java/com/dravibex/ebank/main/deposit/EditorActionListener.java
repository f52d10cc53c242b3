package com.dravibex.ebank.main.deposit;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	final TopupCardFragment	owner;

	EditorActionListener(TopupCardFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView view, final int actionID, KeyEvent keyEvent) {
		boolean processed = false;
		// 6 is EditorInfo.IME_ACTION_DONE; returning true consumes the action.
		if (actionID == 6) {
			owner.submitCard();
			processed = true;
		}
		return processed;
	}
}
