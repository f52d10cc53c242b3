/*
 * Receives the contacts loaded by ContactLoadTask. A non-empty list is cached in
 * AppState.contacts, so later taps on the contact button skip loading, and is shown in the search
 * dialog whose choice goes to phoneSelectCallback. A null or empty result shows a note dialog
 * instead.
 */
package com.dravibex.ebank.main.cardbuy;

import java.util.List;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.Contact;
import com.dravibex.ebank.main.util.ContactsListener;
import com.dravibex.ebank.main.util.EbankUtils;

// receiver callback from contacts load task
final class ContactListCallback implements ContactsListener {

	final RechargeMobileFragment fragment;

	ContactListCallback(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onContactsLoaded(List<Contact> result) {
		if (result != null && result.size() > 0) {
			AppState.contacts = result;
			EbankUtils.showContactSearchDialog(fragment.activity, result,
					this.fragment.phoneSelectCallback);
		} else {
			EbankUtils
					.showNoteDialog(this.fragment.activity, "Không tìm thấy danh bạ của bạn");
		}

	}
}
