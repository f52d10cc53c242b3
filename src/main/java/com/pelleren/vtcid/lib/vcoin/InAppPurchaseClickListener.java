package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;

/**
 * Click listener that launches the purchase flow in a separate
 * activity; the result is delivered to the parent activity's
 * onActivityResult.
 */
final class InAppPurchaseClickListener implements View.OnClickListener {

	private final Context context;

	InAppPurchaseClickListener(final VcoinMenu menu, final Context context) {
		this.context = context;
	}

	/**
	 * The result arrives in the host activity's onActivityResult under the request code 9011984,
	 * which it must check for.
	 */
	@Override
	public final void onClick(View v) {
		// Start the purchase activity for a result.
		Intent purchaseIntent = new Intent(
				(Activity) context, 
				VcoinPurchaseActivity.class);
		((Activity) context).startActivityForResult(
				purchaseIntent, 9011984);
	}
}
