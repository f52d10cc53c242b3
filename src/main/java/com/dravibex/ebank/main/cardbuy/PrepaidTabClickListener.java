/*
 * Mirrors the postpaid tab for prepaid mode. switchMode(1) resets the form and shows the
 * denomination label. The prepaid card list is then reloaded, from a local file offline or as
 * request type 3 online, replacing the one initViews loaded.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class PrepaidTabClickListener implements View.OnClickListener {
	final RechargeMobileFragment fragment;

	PrepaidTabClickListener(RechargeMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.switchMode(1);
		if (!EBankActivity.onlineMode) {
			fragment.prepaidCards = EbankUtils
					.parseServiceList(EbankUtils
							.readFileAsString("/VtcID/List_card_telco_pre"));
		} else {
			new ApiRequestTask(fragment.activity, "", 3, fragment.responseHandler,
					2, (ViewGroup) this.fragment.rootView).execute(new String[] { "/list/telco/prepaid/all" });
		}
	}
}
