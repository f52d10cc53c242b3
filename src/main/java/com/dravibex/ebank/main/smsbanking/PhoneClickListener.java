/*
 * A click listener, set on the masked phone view, whose onClick does nothing.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener {

	final SmsBankingPanel panel;

	PhoneClickListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
	}
}
