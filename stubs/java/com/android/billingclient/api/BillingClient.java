// Stand-in for the Google Play Billing Library's BillingClient, which is not served here (there is
// no Play Store behind it). It connects, and answers every purchase as not paid (ITEM_UNAVAILABLE,
// no purchases).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BillingClient {

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int ITEM_UNAVAILABLE = 4;
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		private Builder() {
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public void startConnection(final BillingClientStateListener stateListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
			}
		});
	}

	/** Starts the purchase; its outcome (unpaid) arrives later through the PurchasesUpdatedListener. */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE), null);
				}
			}
		});
		return new BillingResult(BillingResponseCode.OK);
	}

	public void endConnection() {
		listener = null;
	}
}
