/*
 * Click handler that reports result code 16 with RESULT_OK and an empty string to the IVTCid
 * callback it was built with.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.lib.IVTCid;

final class DismissClickListener implements View.OnClickListener {
	private final IVTCid callback;

    DismissClickListener(PhoneUpdateDialog dialog, IVTCid callback)
    {
		this.callback = callback;
    }

	@Override
	public final void onClick(View view) {
		// A null callback makes the click do nothing at all.
		if (callback != null) {
			callback.requestResult(16, Activity.RESULT_OK, "");
		}
	}
}
