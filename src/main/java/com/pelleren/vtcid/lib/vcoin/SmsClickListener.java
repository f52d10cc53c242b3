/*
 * Replaces the activity's content view with a new SMS payment screen when the bound view is
 * clicked.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.vcoin.layout.VcoinPayment;

/**
 * Click listener that navigates to the SMS payment screen.
 */
final class SmsClickListener implements View.OnClickListener {

	private final Context context;

	SmsClickListener(final VcoinMenu menu, final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// The static field holds the newest screen. The context must be an Activity, or the cast
		// below fails.
		VcoinMenu.smsScreen = new VcoinPayment(context);
		((Activity) context).setContentView(VcoinMenu.smsScreen.getView());
	}
}
