package com.pelleren.vtcid.api;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the message dialog: only dismisses the dialog, the screen stays.
 */
final class DismissListener implements View.OnClickListener {

	private final Dialog dialog;

	/**
	 * owner is not stored; only the dialog is used.
	 */
	DismissListener(ApiRequests owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
