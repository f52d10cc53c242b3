package com.dravibex.ebank.main.cardbuy;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final CardListAdapter adapter;
	private final Dialog dialog;
	
	DismissClickListener(CardListAdapter a, Dialog dialog1) {
		adapter = a;
		dialog = dialog1;
	}
	
	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
