package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.vcoin.form.TelcoPaymentForm;
import com.pelleren.vtcid.lib.vcoin.form.VcoinPaymentForm;

/**
 * Click listener that navigates to the card payment form,
 * or directly to the telco form in the GMO payment mode.
 */
final class CardClickListener implements View.OnClickListener {

	private final Context context;

	CardClickListener(final VcoinMenu menu, final Context context) {
		// The context must be an Activity; onClick casts it to set the content view.
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// The GMO payment mode skips the card form and opens the telco form, switching the activity mode
		// to match.
		if (VTCid.paymentMode == VTCid.PAYMENT_MODE_GMO) {
			VTCPaymentActivity.mode = 2;
			TelcoPaymentForm telcoForm = new TelcoPaymentForm(context);
			((Activity) context).setContentView(telcoForm.getLayout());
		} else {
			// Replaces the static card screen reference with a new form on each click.
			VcoinMenu.cardScreen = new VcoinPaymentForm(context);
			((Activity) context).setContentView(VcoinMenu.cardScreen.getLayout());
		}
	}
}
