/*
 * Switches the form to postpaid mode, resetting the selection through switchMode. It then loads
 * the postpaid card list, from a local file offline or as request type 4 online.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

// radio postpaid listener
final class PostpaidTabClickListener implements View.OnClickListener {

	final RechargeMobileFragment fragment;

	PostpaidTabClickListener(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.switchMode(2);
		// updatePhoneNumber searches postpaidCards, so a number should only be entered once this
		// list has arrived.
		if (!EBankActivity.onlineMode) {
			this.fragment.postpaidCards = EbankUtils
					.parseServiceList(EbankUtils
							.readFileAsString("/VtcID/List_card_telco_post"));
		} else {
			new ApiRequestTask(fragment.activity, "", 4, this.fragment.responseHandler,
					2, (ViewGroup) this.fragment.rootView).execute(new String[] { "/list/telco/postpaid/all" });
		}
	}
}
