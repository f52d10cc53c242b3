package com.dravibex.intecom.mobile.gate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the dialog and finishes the activity that carries it. */
class DialogCloseListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;

	DialogCloseListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish, so it is not left on a finished activity.
		dialog.dismiss();
		activity.finish();
	}
}
