/*
 * Closes the success screen. It reports VTCid.LOGIN with RESULT_OK to the global callback if one
 * is set, then finishes the context, which must be an Activity.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;

final class SuccessCloseClickListener implements View.OnClickListener {
	private final Context context;

    SuccessCloseClickListener(SuccessScreen screen, Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v)
	{
		IVTCid callback = VTCid.getInstance().getCallback();
		if (callback != null) {
			callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, "");
		}
		((Activity) this.context).finish();
	}
}
