/*
 * Forwards every click to the RegisterScreen given at construction, passing the clicked view on to
 * its submit method.
 */
package com.pelleren.vtcid.lib.otp;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
	private RegisterScreen registerScreen;

	RegisterSubmitListener(RegisterScreen rs) {
		this.registerScreen = rs;
	}

	@Override
	public final void onClick(View v) {
		this.registerScreen.submit(v);
	}
}
