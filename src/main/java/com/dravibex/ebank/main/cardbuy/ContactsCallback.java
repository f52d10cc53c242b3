/*
 * Handles a finished contact load for CardListAdapter. A null or empty list shows a note dialog
 * and stops. Otherwise the list is kept in AppState.contacts and a contact search dialog opens,
 * whose chosen number goes to the adapter's SmsCallback.
 */
package com.dravibex.ebank.main.cardbuy;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.Contact;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

final class ContactsCallback implements com.dravibex.ebank.main.util.ContactsListener {
    final CardListAdapter adapter;

    ContactsCallback(CardListAdapter cardListAdapter) {
        this.adapter = cardListAdapter;
    }

    @Override
    public final void onContactsLoaded(List<Contact> contacts) {
        if ((contacts == null) || (contacts.size() <= 0)) {
            EbankUtils.showNoteDialog(adapter.activity, "Không tìm thấy danh bạ của bạn");
            return;
        }

        AppState.contacts = contacts;
        EbankUtils.showContactSearchDialog(adapter.activity, contacts, adapter.smsListener);
    }
}
