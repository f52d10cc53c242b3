/*
 * Switches the purchase screen to game cards. It sets type 2 and service id 11 and clears the
 * selection. It then shows the cached game list, or, when that list is null or empty, requests it
 * from "/list/game/pin/all" with request type 11 and pinListCallback.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.service.net.ApiRequestTask;

final class GameCardClickListener implements View.OnClickListener {
	final BuyCardController owner;

	GameCardClickListener(BuyCardController controller) {
		this.owner = controller;
	}

	@Override
	public final void onClick(View view) {
		owner.selectedType = 2;
		owner.serviceId = 11;
		owner.resetSelection();
		if (AppState.menuItemsDvnds != null && AppState.menuItemsDvnds.size() > 0) {
			owner.showProductList(AppState.menuItemsDvnds);
		} else {
			new ApiRequestTask(owner.activity, "",
					11, owner.pinListCallback,
					2, (ViewGroup) owner.rootView)
					.execute("/list/game/pin/all");
		}
	}
}
