/*
 * Maps a tapped row back to its contact, passes that contact's number to the PhoneCallback, and
 * then closes the dialog.
 */
package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Hands the tapped contact's number to the callback and closes the search dialog.
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Positions index this list, so it must be the list the list view currently displays.
     */
    private final List<Contact> contacts;
    private final PhoneCallback callback;
    private final Dialog dialog;

    ContactItemClickListener(List<Contact> shown, PhoneCallback phoneCallback, Dialog owner) {
        this.contacts = shown;
        this.callback = phoneCallback;
        this.dialog = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onPhoneSelected(contacts.get(position).phone);
        dialog.dismiss();
    }
}
