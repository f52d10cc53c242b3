/*
 * Opens the bank payment page when the bound view is clicked.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.vcoin.bank.BankPaymentPage;

/**
 * Click listener that navigates to the bank payment page.
 */
final class BankClickListener implements View.OnClickListener {

	private final Context context;

	BankClickListener(final VcoinMenu menu, final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// Each click builds a new page and stores it in the static field, replacing the earlier
		// one.
		VcoinMenu.bankScreen = new BankPaymentPage(context);
		VcoinMenu.bankScreen.show();
	}
}
