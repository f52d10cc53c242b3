package com.pelleren.vtcid.lib.vcoin.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.PaymentInfo;

import java.util.List;

/**
 * Buys the chosen Vcoin package through Play billing. Started for a result (request code 9011984
 * from the Vcoin menu, or the intent returned by VTCid.vcoinByIAB): RESULT_OK when the purchase
 * went through, RESULT_CANCELED otherwise.
 */
public class VcoinPurchaseActivity extends Activity implements PurchasesUpdatedListener {

	private BillingClient billingClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The package chosen on the Vcoin grid; without one there is nothing to buy.
		final PaymentInfo info = VTCid.getInstance().getServiceInfo();
		if (info == null) {
			finishWith(RESULT_CANCELED);
			return;
		}

		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					finishWith(RESULT_CANCELED);
					return;
				}
				BillingFlowParams params = BillingFlowParams.newBuilder()
						.setSku("vcoin_" + info.getVcoinValue())
						.build();
				BillingResult flow = billingClient.launchBillingFlow(VcoinPurchaseActivity.this, params);
				if (flow.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					finishWith(RESULT_CANCELED);
				}
			}
		});
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
				&& purchases != null && !purchases.isEmpty()) {
			String purchaseData = purchases.get(0).getOriginalJson();
			IVTCid callback = VTCid.getInstance().getCallback();
			if (callback != null) {
				callback.requestResult(VTCid.PAYMENT, RESULT_OK, purchaseData);
			}
			finishWith(RESULT_OK);
		} else {
			finishWith(RESULT_CANCELED);
		}
	}

	private void finishWith(int resultCode) {
		if (isFinishing()) {
			return;
		}
		if (resultCode != RESULT_OK) {
			Toast.makeText(this, "Giao dịch không thành công", Toast.LENGTH_LONG).show();
		}
		setResult(resultCode);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (billingClient != null) {
			billingClient.endConnection();
		}
		super.onDestroy();
	}
}
