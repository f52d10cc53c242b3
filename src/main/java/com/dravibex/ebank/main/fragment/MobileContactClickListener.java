/*
 * Fills the mobile top-up phone field from contacts. It searches the cached AppState.contacts when
 * the list has entries, and otherwise loads them with ContactLoadTask, whose result goes to the
 * form's contactCallback. A picked number returns through phoneCallback.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.ContactLoadTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class MobileContactClickListener implements View.OnClickListener {

	final MobileTopupForm form;

	public MobileContactClickListener(MobileTopupForm controller) {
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
