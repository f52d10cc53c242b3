/*
 * Click handler for the cancel button of CardListAdapter's message dialog; it only dismisses the
 * dialog it was built with.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final CardListAdapter adapter;
	private final Dialog dialog;
	
	DismissClickListener(CardListAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
