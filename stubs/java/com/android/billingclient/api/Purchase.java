// Stand-in for the Google Play Billing Library's Purchase (not served here): the purchase record
// as Play returns it (JSON). The billing stand-in makes none, as nothing is paid here.
package com.android.billingclient.api;

public final class Purchase {
	private String originalJson;

	public String getOriginalJson() {
		return originalJson;
	}
}
