/*
 * Puts the number chosen in the contact dialog into the phone field. That fires
 * PhoneNumberTextWatcher, which matches a provider as if the number had been typed.
 */
package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.util.PhoneCallback;

// receiver callback from contact phone num selection
public final class PhoneSelectCallback implements PhoneCallback {

	final RechargeMobileFragment fragment;

	public PhoneSelectCallback(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPhoneSelected(String data) {
		this.fragment.phoneInput.setText(data);
	}
}
