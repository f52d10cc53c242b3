/*
 * Callback handed to PhoneUpdateDialog. Once the phone update for request code 16 succeeds, it
 * shows the payment screen using the same paymentMode routing as PaymentCheckTask; other codes and
 * non-OK results are ignored.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.vcoin.form.TelcoPaymentForm;
import com.pelleren.vtcid.lib.vcoin.form.VcoinPaymentForm;
import com.pelleren.vtcid.lib.vcoin.VcoinMenu;

final class PaymentResultListener  implements IVTCid {

	private VTCPaymentActivity paymentActivity;
	
	PaymentResultListener(VTCPaymentActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
	}
	
	@Override
	public final void requestResult(int requestCode, int resultCode, String content) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 16: // update phone
				
				// The root layout is restored first, so that when the package list is already
				// loaded the existing grid shows again in place of the phone update view.
				paymentActivity.setContentView(paymentActivity.layoutHolder.root);
				if (VTCid.paymentMode == VTCid.PAYMENT_MODE_ONLY_TELCO) {
					VTCPaymentActivity.mode = 2;
					VcoinMenu.cardScreen = new VcoinPaymentForm(this.paymentActivity.activity);
					paymentActivity.setContentView(VcoinMenu.cardScreen.getLayout());
				} else if (VTCid.paymentMode == VTCid.PAYMENT_MODE_GMO) {
					VTCPaymentActivity.mode = 2;
					TelcoPaymentForm telcoLayout = new TelcoPaymentForm(this.paymentActivity.activity);
					paymentActivity.setContentView(telcoLayout.getLayout());
				} else {
					VTCPaymentActivity.mode = 1;
					if (VTCPaymentActivity.items.size() == 0) {
						String cmd = ApiRequests.createCommand24Request(VTCid.appVersion, 24, "android", 1, VTCid.environment);
						// A null dialog makes the task show its own progress dialog in
						// onPreExecute.
						LoadPaymentListTask task = new LoadPaymentListTask(this.paymentActivity, this.paymentActivity.activity, null);
						task.execute(new String[] { cmd });
					}
				}
				
				break;

			default:
				break;
			}
		}
	}

}
