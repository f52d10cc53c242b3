/*
 * Does the same selection as PaymentItemClickListener, but takes the activity and context from the
 * LoadPaymentListTask that bound the grid: the tapped package becomes VTCid's service info and a
 * VcoinMenu replaces the content.
 */
package com.pelleren.vtcid.lib;

import android.view.View;
import android.widget.AdapterView;

import com.pelleren.vtcid.lib.vcoin.VcoinMenu;

final class PaymentListItemClickListener implements AdapterView.OnItemClickListener {

	private LoadPaymentListTask loadTask;
	
	PaymentListItemClickListener(LoadPaymentListTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		VTCid.getInstance().setServiceInfo(VTCPaymentActivity.items.get(position));
		VTCPaymentActivity.vcoinView = new VcoinMenu(this.loadTask.context);
		this.loadTask.paymentActivity.setContentView(VTCPaymentActivity.vcoinView.getView());
		
	}

}
