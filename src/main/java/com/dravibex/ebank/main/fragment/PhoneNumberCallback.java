/*
 * Puts a phone number picked in the contact dialog into the partner form's phone field, where the
 * submit listener later reads and trims it.
 */
package com.dravibex.ebank.main.fragment;

import com.dravibex.ebank.main.util.PhoneCallback;

public final class PhoneNumberCallback implements PhoneCallback {

	final PartnerTopupForm form;

	public PhoneNumberCallback(PartnerTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onPhoneSelected(String phone) {
		form.phoneInput.setText(phone);
	}

}
