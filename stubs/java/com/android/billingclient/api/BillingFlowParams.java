// Stand-in for the Google Play Billing Library's BillingFlowParams (not served here): the product
// a purchase flow is for.
package com.android.billingclient.api;

public final class BillingFlowParams {

	public static final class Builder {
		private String sku;

		private Builder() {
		}

		public Builder setSku(String sku) {
			this.sku = sku;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(sku);
		}
	}

	private final String sku;

	private BillingFlowParams(String sku) {
		this.sku = sku;
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
