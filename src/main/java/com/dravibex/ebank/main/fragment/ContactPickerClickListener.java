/*
 * Lets the user fill the partner top-up phone field from contacts. A non-empty cached
 * AppState.contacts list is searched directly. Otherwise ContactLoadTask loads the contacts and
 * reports to contactCallback, which caches them and opens the same search dialog.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.ContactLoadTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class ContactPickerClickListener implements View.OnClickListener {
	final PartnerTopupForm form;

	public ContactPickerClickListener(PartnerTopupForm controller) {
		form = controller;
	}

	@Override
	public final void onClick(View view) {
		if (AppState.contacts != null && AppState.contacts.size() != 0) {
			EbankUtils.showContactSearchDialog(form.activity, AppState.contacts, form.phoneCallback);
		} else {
			new ContactLoadTask(form.activity, form.contactCallback, MainActivity.smoothProgressBar,
					form.rootView).execute();
		}
	}

}
