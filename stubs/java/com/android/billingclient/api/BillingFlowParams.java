// Stand-in for the Google Play Billing Library's BillingFlowParams (not served here): the product
// a purchase flow is for. The billing stand-in answers every flow alike, so the product is not kept.
package com.android.billingclient.api;

public final class BillingFlowParams {

	public static final class Builder {

		private Builder() {
		}

		public Builder setSku(String sku) {
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams();
		}
	}

	private BillingFlowParams() {
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
