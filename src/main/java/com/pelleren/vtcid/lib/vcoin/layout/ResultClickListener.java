/*
 * On a click, reports a successful payment to the registered VTCid callback, if any, and then
 * finishes the activity. The stored Context must be an Activity, since it is cast to one.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;

final class ResultClickListener implements View.OnClickListener {

	private final Context activity;

	ResultClickListener(ResultView resultView, Context activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(VTCid.getInstance().getCallback() != null)
			VTCid.getInstance().getCallback()
				.requestResult(VTCid.PAYMENT, Activity.RESULT_OK, "Nạp tiền thành công");
		
		((Activity) activity).finish();
	}
}
