/*
 * Handles the transfer screen's next button: it saves the trimmed recipient account on the
 * fragment, then either sends the user to log in or starts validation.
 */
package com.dravibex.ebank.main.ui;

import android.view.View;

import com.dravibex.ebank.main.MainActivity;

final class NextClickListener implements View.OnClickListener {

	final TransferFragment transferFragment;

	NextClickListener(TransferFragment transferFragment) {
		this.transferFragment = transferFragment;
	}

	@Override
	public void onClick(View v) {
		// Stored before the login check, so validateAndSubmit and the later ODP reply both read
		// this value.
		transferFragment.account = transferFragment.accountEdit.getText().toString().trim();
		
		// With no logged-in user, the login (menu id 10) opens instead of submitting.
		if(MainActivity.application.getAccount() == null){
			MainActivity.navigator.navigate(null, 10);
		}else
			transferFragment.validateAndSubmit();
	}

}
