/*
 * A click listener whose onClick does nothing; it keeps the AccountInfoView it receives.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	final AccountInfoView view;

	public NoOpClickListener(AccountInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View vv) {
	}
}
