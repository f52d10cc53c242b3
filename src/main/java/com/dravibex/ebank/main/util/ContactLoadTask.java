/*
 * Runs a ContactsContract phone query on a background thread and delivers the result on the UI
 * thread. onPreExecute shows the progress bar and disables the container's views; onPostExecute
 * undoes both before calling the listener, so the form is usable again when the listener gets the
 * list. The arguments passed to execute are ignored.
 */
package com.dravibex.ebank.main.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone contacts (name and number) in the background and hands them to the listener;
 * the progress bar runs and the form is disabled meanwhile.
 */
public final class ContactLoadTask extends AsyncTask<Contact, Void, List<Contact>> {
	private final Activity activity;
	private final ContactsListener listener;
	private final SmoothProgressBar progressBar;
	private final View container;

	public ContactLoadTask(Activity activity, ContactsListener listener, SmoothProgressBar progressBar, View container) {
		this.activity = activity;
		this.listener = listener;
		this.progressBar = progressBar;
		this.container = container;
	}

	@Override
	protected final void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		// A container that is not a ViewGroup is left enabled.
		if (container instanceof ViewGroup) {
			EbankUtils.setEnabledRecursive(false, (ViewGroup) container);
		}
	}

	@Override
	protected final List<Contact> doInBackground(Contact... params) {
		List<Contact> contacts = new ArrayList<Contact>();
		// The query returns one row per phone number, so a contact with two numbers gives two
		// entries; rows are sorted by display name. Without the READ_CONTACTS permission the
		// provider throws a SecurityException.
		Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
		// A null cursor still reaches the listener, as an empty list.
		if (cursor == null) {
			return contacts;
		}
		try {
			while (cursor.moveToNext()) {
				Contact contact = new Contact();
				// Column indexes follow the projection order: 0 is the name and 1 is the number.
				contact.name = cursor.getString(0);
				contact.phone = cursor.getString(1);
				contacts.add(contact);
			}
		} finally {
			// The cursor is closed in the finally block even if reading a row throws.
			cursor.close();
		}
		return contacts;
	}

	@Override
	protected final void onPostExecute(List<Contact> contacts) {
		progressBar.setVisibility(View.GONE);
		if (container instanceof ViewGroup) {
			EbankUtils.setEnabledRecursive(true, (ViewGroup) container);
		}
		listener.onContactsLoaded(contacts);
	}
}
