/*
 * Rebuilds the shown list in place from the full list after every edit, then tells the list's
 * adapter to redraw. The shown list must be the one the adapter reads, and the adapter must be a
 * BaseAdapter, or the cast fails.
 */
package com.dravibex.ebank.main.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.fontface.CustomEditText;

import java.util.List;
import java.util.Locale;

/**
 * Filters the contact list as the user types: a contact stays when its name or number contains
 * the typed text (case ignored). The note view shows when nothing matches.
 */
final class ContactSearchWatcher implements TextWatcher {
    private final CustomEditText searchKey;
    /**
     * Cleared and refilled but never replaced, so anything holding this same list sees the
     * filtered contents.
     */
    private final List<Contact> shown;
    private final List<Contact> all;
    private final ListView listView;
    private final TextView emptyNote;

    ContactSearchWatcher(CustomEditText field, List<Contact> shownContacts, List<Contact> allContacts, ListView list, TextView note, Activity owner) {
        this.searchKey = field;
        this.shown = shownContacts;
        this.all = allContacts;
        this.listView = list;
        this.emptyNote = note;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty key matches every contact, because contains("") is true, so clearing the field
        // restores the full list.
        String key = searchKey.getText().toString().trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (Contact contact : all) {
            // A null name or number is compared as an empty string.
            String name = contact.name == null ? "" : contact.name.toLowerCase(Locale.getDefault());
            String phone = contact.phone == null ? "" : contact.phone;
            // Only the name is lower-cased, so the key "an" matches "Anna", and "090" matches the
            // number "0901234".
            if (name.contains(key) || phone.contains(key)) {
                shown.add(contact);
            }
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        emptyNote.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
