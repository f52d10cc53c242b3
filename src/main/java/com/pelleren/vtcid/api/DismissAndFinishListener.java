/*
 * Click handler that dismisses a dialog, calls the shared VTCid callback's requestResult with
 * VTCid.PAYMENT, RESULT_OK and an empty string, then finishes the activity, which context must be
 * or the cast throws.
 */
package com.pelleren.vtcid.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;

final class DismissAndFinishListener implements View.OnClickListener {

	private final Dialog dialog;

	private final Context context;

	DismissAndFinishListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		VTCid
				.getInstance()
				.getCallback()
				.requestResult(VTCid.PAYMENT, Activity.RESULT_OK, "");
		((Activity) context).finish();
	}
}
