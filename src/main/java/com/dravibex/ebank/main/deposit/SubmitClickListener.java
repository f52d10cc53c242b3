/*
 * Sends the top-up form through the fragment's submitCard when the Next button is tapped.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final TopupCardFragment	owner;
	
	SubmitClickListener(TopupCardFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.submitCard();
	}

}
