/*
 * Opens the contact search dialog from the contact button, loading contacts first only when the
 * AppState cache is empty.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.ContactLoadTask;
import com.dravibex.ebank.main.util.Contact;
import com.dravibex.ebank.main.util.EbankUtils;

// select from contact
final class ContactPickClickListener implements View.OnClickListener {

	final RechargeMobileFragment fragment;

	ContactPickClickListener(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// A null or empty cache starts a ContactLoadTask that shows the shared progress bar. Its
		// result arrives in contactCallback, which caches the list and opens the dialog itself.
		if (AppState.contacts == null || AppState.contacts.size() == 0) {
			new ContactLoadTask(fragment.activity, this.fragment.contactCallback,
					MainActivity.smoothProgressBar, this.fragment.rootView)
					.execute(new Contact[] {});
		} else {
			EbankUtils.showContactSearchDialog(fragment.activity,
					AppState.contacts, this.fragment.phoneSelectCallback);
		}
	}

}
