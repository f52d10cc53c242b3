/*
 * Updates the bank code and username hint whenever the bank spinner selection changes.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

/** Bank type selected listener */
final class BankTypeSelectListener implements AdapterView.OnItemSelectedListener {
	private BankAccountPayment screen;

	BankTypeSelectListener(BankAccountPayment screen) {
		this.screen = screen;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		position = screen.form.bankSpinner.getSelectedItemPosition();
		// One position indexes both bankCodes and bankFieldHints, so these arrays must be as long
		// as bankNames. For example, position 1 gives "MB" and its matching hint.
		screen.bankCode = screen.bankCodes[screen.form.bankSpinner.getSelectedItemPosition()];
		screen.form.usernameInput.setHint(screen.bankFieldHints[position]);
		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
