package com.pelleren.vtcid.lib.otp;

import android.view.View;

final class LoginSubmitListener implements View.OnClickListener {
	private LoginScreen loginScreen;

	LoginSubmitListener(LoginScreen rs) {
		this.loginScreen = rs;
	}

	@Override
	public final void onClick(View v) {
		this.loginScreen.submit(v);
	}
}
