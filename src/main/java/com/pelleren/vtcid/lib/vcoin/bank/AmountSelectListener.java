/*
 * Reacts to a choice in the amount spinner by recording the chosen amount on the page and showing
 * the matching star count.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.view.View;
import android.widget.AdapterView;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	private BankPaymentPage owner;
	
	AmountSelectListener(BankPaymentPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView view, View row, int position, long id) {
		// The same index is used for both parallel arrays. For example, position 1 with amounts
		// {"10000","20000"} sets selectedAmount to 20000.
		final int itemId = owner.bankLayout.amountSpinner.getSelectedItemPosition();
		final String amount = BankPaymentPage.amounts[itemId];
		final String stars = BankPaymentPage.stars[itemId];
		owner.selectedAmount = Integer.parseInt(amount);
		owner.bankLayout.balanceView.setText(DeviceUtil.formatAmount(Integer.parseInt(stars), " Sao"));
	}

	@Override
	public final void onNothingSelected(AdapterView view) {}
}
