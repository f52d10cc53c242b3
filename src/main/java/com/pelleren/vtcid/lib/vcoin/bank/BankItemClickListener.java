/*
 * Opens the payment form for the tapped bank, passing the amount currently selected on the page
 * and a title naming the bank.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	private BankPaymentPage owner;
	
	BankItemClickListener(BankPaymentPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View row, int position, long id) {
		// position indexes bankNames and bankCodes alike, so both arrays must stay in the same
		// order.
		final String title = "Quí khách vui lòng nhập thông tin " + BankPaymentPage.bankNames[position] + " để thanh toán";
		// each bank opens its own payment form
		if (BankPaymentPage.bankCodes[position] == BankPaymentPage.bidvCode) {
			final CardPaymentPage cardPayment = new CardPaymentPage(owner.activity);
			cardPayment.open(owner.selectedAmount, title);
		} else if (BankPaymentPage.bankCodes[position] == BankPaymentPage.oceanBankCode) {
			final BankAccountPayment accountPayment = new BankAccountPayment(owner.activity);
			accountPayment.show(owner.selectedAmount, title);
		} else {
			// Every bank other than BIDV and Ocean Bank gets this generic form, which is told
			// which bank code it serves.
			final CardPaymentForm paymentForm = new CardPaymentForm(owner.activity, BankPaymentPage.bankCodes[position]);
			paymentForm.show(owner.selectedAmount, title);
		}
	}
}
