package com.pelleren.vtcid.lib.vcoin.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dravibex.billing.BillingHelper;
import com.dravibex.billing.BillingListener;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.PaymentInfo;

/**
 * Buys the chosen Vcoin package through Play's in-app billing service (BillingHelper). Started for
 * a result (request code 9011984 from the Vcoin menu, or the intent returned by VTCid.vcoinByIAB):
 * RESULT_OK when the purchase went through, RESULT_CANCELED otherwise.
 */
public class VcoinPurchaseActivity extends Activity implements BillingListener {

	private BillingHelper billingHelper;
	private String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The package chosen on the Vcoin grid; without one there is nothing to buy.
		final PaymentInfo info = VTCid.getInstance().getServiceInfo();
		// This returns before billingHelper is set, so onActivityResult and onDestroy must allow
		// it to be null.
		if (info == null) {
			finishWith(RESULT_CANCELED);
			return;
		}

		// The product id is built from the package value, e.g. a value of 100 gives "vcoin_100".
		productId = "vcoin_" + info.getVcoinValue();
		billingHelper = new BillingHelper(this, this);
	}

	@Override
	public void onBillingInitialized() {
		// Comes on every connect; the purchase is asked for while the screen is still open.
		if (!isFinishing()) {
			billingHelper.purchase(productId);
		}
	}

	@Override
	public void onPurchaseHistoryRestored() {
		// Owned products play no part in buying a Vcoin package.
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		finishWith(RESULT_CANCELED);
	}

	@Override
	public void onProductPurchased(String productId, String details) {
		// The callback gets the purchase details before the screen closes; without a callback the
		// result code alone reports success.
		IVTCid callback = VTCid.getInstance().getCallback();
		if (callback != null) {
			callback.requestResult(VTCid.PAYMENT, RESULT_OK, details);
		}
		finishWith(RESULT_OK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes the billing helper does not claim go to the normal handling.
		if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void finishWith(int resultCode) {
		// Only the first outcome counts: a later error or purchase callback after finish() sets no
		// second result and shows no toast.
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
		if (billingHelper != null) {
			billingHelper.release();
		}
		super.onDestroy();
	}
}
