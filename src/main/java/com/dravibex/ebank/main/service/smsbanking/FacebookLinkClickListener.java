package com.dravibex.ebank.main.service.smsbanking;

import android.view.View;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.smsbanking.AccountInfoView;
import com.pelleren.vtcid.lib.VTCid;

/**
 * "Link Facebook" on the account screen: opens the SDK's Facebook sign-in; the result goes to the
 * app's sign-in callback like a normal login.
 */
public final class FacebookLinkClickListener implements View.OnClickListener {
	private final AccountInfoView view;

	public FacebookLinkClickListener(AccountInfoView accountInfoView) {
		this.view = accountInfoView;
	}

	@Override
	public final void onClick(View v) {
		// loginFB returns the intent to start, and its result goes to MainActivity.loginCallback,
		// the same callback normal sign-in uses.
		view.activity.startActivity(VTCid.getInstance().loginFB(MainActivity.loginCallback, view.activity, 0));
	}
}
