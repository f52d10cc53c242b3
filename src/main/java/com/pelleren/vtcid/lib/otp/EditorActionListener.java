package com.pelleren.vtcid.lib.otp;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	private LoginScreen loginScreen;

	EditorActionListener(LoginScreen rs) {
		this.loginScreen = rs;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		return actionId == 6 ? this.loginScreen.submit(v) : false;
	}
}
