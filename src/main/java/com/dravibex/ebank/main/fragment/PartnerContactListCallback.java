/*
 * Receives the contacts loaded for the partner top-up form. A non-empty list is cached in
 * AppState.contacts, so later clicks skip loading, and is opened in the search dialog. A null or
 * empty list shows a no-contacts note and leaves the cache unchanged.
 */
package com.dravibex.ebank.main.fragment;

import java.util.List;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.Contact;
import com.dravibex.ebank.main.util.ContactsListener;
import com.dravibex.ebank.main.util.EbankUtils;

final class PartnerContactListCallback implements ContactsListener {

	final PartnerTopupForm form;

	PartnerContactListCallback(PartnerTopupForm topupForm) {
		form = topupForm;
	}

	@Override
	public final void onContactsLoaded(List<Contact> list) {
		if (list != null && list.size() > 0) {
			AppState.contacts = list;
			EbankUtils.showContactSearchDialog(form.activity, list, form.phoneCallback);
		}else{
			EbankUtils.showNoteDialog(form.activity, "Không tìm thấy danh bạ của bạn");
		}
	}

}
