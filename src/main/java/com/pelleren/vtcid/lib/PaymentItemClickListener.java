/*
 * Handles a tap on a payment package: the package at the tapped position in
 * VTCPaymentActivity.items becomes VTCid's service info, and a new VcoinMenu replaces the
 * activity's content.
 */
package com.pelleren.vtcid.lib;

import android.view.View;
import android.widget.AdapterView;

import com.pelleren.vtcid.lib.vcoin.VcoinMenu;

final class PaymentItemClickListener implements AdapterView.OnItemClickListener {

	private VTCPaymentActivity activity;

	PaymentItemClickListener(VTCPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		VTCid.getInstance().setServiceInfo(VTCPaymentActivity.items.get(position));
		VTCPaymentActivity.vcoinView = new VcoinMenu(this.activity.activity);
		this.activity.setContentView(VTCPaymentActivity.vcoinView.getView());

	}

}
