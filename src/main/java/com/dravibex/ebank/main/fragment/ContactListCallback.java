/*
 * Receives the loaded phone contacts for the mobile top-up form. A non-empty list is cached in
 * AppState.contacts and shown in a search dialog, whose choice goes to the form's phoneCallback. A
 * null or empty list shows a note that no contacts were found.
 */
package com.dravibex.ebank.main.fragment;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.Contact;
import com.dravibex.ebank.main.util.ContactsListener;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

final class ContactListCallback implements ContactsListener {

	final MobileTopupForm host;

	ContactListCallback(MobileTopupForm fragment)
	{
		host = fragment;
	}
	
    @Override
    public final void onContactsLoaded(List<Contact> contacts)
    {
        if (contacts != null && contacts.size() > 0)
        {
            AppState.contacts = contacts;
            EbankUtils.showContactSearchDialog(host.activity, contacts, host.phoneCallback);
        }
        else
        	EbankUtils.showNoteDialog(host.activity,"Không tìm thấy danh bạ của bạn");
    }
}
