package com.dravibex.ebank.main.cardbuy;

import android.app.Dialog;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final CardListAdapter adapter;
	private final Dialog dialog;
	
	SendClickListener(CardListAdapter a, Dialog dialog1) {
		adapter = a;
		dialog = dialog1;
	}
	
	@Override
	public final void onClick(View paramView) {
		CardListAdapter localCardListAdapter = adapter;
		String str = adapter.pendingSerial;
		adapter.validateAndSend();
		dialog.dismiss();
	}
}
