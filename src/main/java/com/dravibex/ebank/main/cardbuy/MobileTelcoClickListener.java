/*
 * Switches the purchase screen to mobile cards. It sets type 1 and service id 2 and clears the
 * selection before any list is shown.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

final class MobileTelcoClickListener implements View.OnClickListener {
	final BuyCardController owner;

	MobileTelcoClickListener(BuyCardController controller) {
		this.owner = controller;
	}

	@Override
	public final void onClick(View view) {
		owner.selectedType = 1;
		owner.serviceId = 2;
		owner.resetSelection();
		if(AppState.menuItemsAccount != null && AppState.menuItemsAccount.size() > 0){
			owner.showProductList(AppState.menuItemsAccount);
		}else{
			// With no cached list, offline mode loads the list from the local file and shows it at
			// once. Online mode requests "/list/telco/pin/all" with request type 2 and
			// pinListCallback instead, and this click shows nothing itself.
			if(!EBankActivity.onlineMode){
				AppState.menuItemsAccount  = EbankUtils.parseServiceList(EbankUtils.readFileAsString("/VtcID/List_card_telco"));
				owner.showProductList(AppState.menuItemsAccount);
			}else {
				new ApiRequestTask(owner.activity, "", 2,
						owner.pinListCallback, 2, (ViewGroup) owner.rootView)
						.execute("/list/telco/pin/all");
			}
		}
	}
}
