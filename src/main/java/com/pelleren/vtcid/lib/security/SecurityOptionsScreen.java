/*
 * Replaces the activity's content with a ServiceOptionView, sets screenState 1 so back rebuilds
 * the menu, and wires the change and cancel texts to OTP screens sharing this accountInfo.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;

public final class SecurityOptionsScreen 
{
	Activity activity;
	SecurityResponse accountInfo = null;
	private ServiceOptionView optionsView;

	public SecurityOptionsScreen(Activity context, SecurityResponse accountInfo) {
		this.activity = context;
		this.accountInfo = accountInfo;
	}

	public final void show() {
		SecurityAccountActivity.screenState = 1;
		optionsView = new ServiceOptionView(this.activity);
		activity.setContentView(optionsView.rootLayout);

		optionsView.changeText.setOnClickListener(new ChangeClickListener(this));

		optionsView.cancelText.setOnClickListener(new CancelClickListener(this));
	}
}
