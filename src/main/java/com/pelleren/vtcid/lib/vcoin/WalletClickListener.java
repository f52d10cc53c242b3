package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;

/**
 * Click listener that triggers account balance lookup
 * for the wallet payment flow.
 */
final class WalletClickListener implements View.OnClickListener {

	private VcoinMenu menu = null;
	private final Context context;

	WalletClickListener(final VcoinMenu menu, final Context context) {
		// Kept so the lookup task can reach the menu and store the progress dialog on it.
		this.menu = menu;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// If the user is logged in, then look up
		// the associated account info.
		if (VTCid.getInstance().getAccount() != null) {
			// The dialog is stored on the menu and passed to the task, which dismisses it or hands
			// it on.
			menu.progressDialog = ProgressDialog.show(
					context,
					null,
					"Xin vui lòng đợi trong giây lát",
					true);

			// Request type 15 asks for the associated accounts of the logged-in account id.
			String request = ApiRequests.createCommand15Request(
					VTCid.appVersion,
					15,
					"android",
					1,
					VTCid.getInstance().getAccount().getAccountId(),
					VTCid.appKey, 
					VTCid.environment);


			// The context must be an Activity for the task to swap content views.
			AccountLookupTask accountLookupTask = new AccountLookupTask(
					menu, (Activity) context, menu.progressDialog);
			accountLookupTask.execute(request);
		}
	}
}
