/*
 * Pay-button handler for the set-top box plan screen. After refreshing the session, it compares
 * the account's Vcoin balance with the selected plan's price. If the balance is enough, it sends
 * an ODP check with request code 99 to the fragment's PartnerVcoinResponseCallback; otherwise it
 * shows an insufficient-balance note.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;

final class PayButtonListener implements View.OnClickListener
{
	final PackageSelectionFragment fragment;
    PayButtonListener(PackageSelectionFragment packageSelectionFragment) {
        fragment = packageSelectionFragment;
    }
	@Override
	public final void onClick(View v) {
		MainActivity.application.refreshSession(fragment.activity); 
		// selectedVcoin must hold digits, since null or non-numeric text makes parseInt throw. A
		// balance equal to the price counts as enough.
		if (MainActivity.application.getAccount().getTotalVcoinPayment() >= Integer.parseInt(fragment.selectedVcoin))
		{
			String encoded = PaymentRequests.checkOdpRequest(Integer.parseInt(fragment.selectedVcoin));
			new ApiRequestTask(fragment.activity,encoded,99,fragment.responseHandler,1,(ViewGroup) fragment.rootView).execute(new String[] { "/odp/check"});
		}
		else
		{
			EbankUtils.showNoteDialog(fragment.activity,"Số dư Vcoin không đủ");
		}
	}
}
