/*
 * Click handler for the accept button of CardListAdapter's message dialog: it calls the adapter's
 * validateAndSend, which checks the normalized inputNumber, and then dismisses the dialog.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Dialog;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final CardListAdapter adapter;
	private final Dialog dialog;
	
	SendClickListener(CardListAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		CardListAdapter localCardListAdapter = adapter;
		String str = adapter.pendingSerial;
		adapter.validateAndSend();
		dialog.dismiss();
	}
}
