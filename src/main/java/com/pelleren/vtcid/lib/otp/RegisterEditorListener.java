/*
 * Triggers registration when the keyboard's Done action is pressed.
 */
package com.pelleren.vtcid.lib.otp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RegisterEditorListener implements TextView.OnEditorActionListener {
	private RegisterScreen registerScreen;

	RegisterEditorListener(RegisterScreen rs) {
		this.registerScreen = rs;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Other actions return false so the default editor handling still applies.
		return actionId == EditorInfo.IME_ACTION_DONE ? this.registerScreen.submit(v) : false;
	}
}
