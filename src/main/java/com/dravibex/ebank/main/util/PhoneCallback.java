package com.dravibex.ebank.main.util;

/**
 * Receives the phone number picked from the contacts.
 */
public interface PhoneCallback {
	/**
	 * phone is either a number typed by hand (9 to 11 digits) or a contact's number as stored.
	 */
	void onPhoneSelected(String phone);
}
