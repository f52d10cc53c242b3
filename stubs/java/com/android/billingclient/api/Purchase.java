// Stand-in for the Google Play Billing Library's Purchase (not served here): the purchase record
// as Play returns it (JSON).
package com.android.billingclient.api;

public final class Purchase {
	private final String originalJson;

	public Purchase(String originalJson) {
		this.originalJson = originalJson;
	}

	public String getOriginalJson() {
		return originalJson;
	}
}
