/*
 * Closes the register screen's progress dialog when a handler receives message code 1.
 */
package com.pelleren.vtcid.lib.otp;

import android.os.Handler;
import android.os.Message;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class DismissCallback implements Handler.Callback {
	private RegisterScreen registerScreen;

	DismissCallback(RegisterScreen s) {
		this.registerScreen = s;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 1)
			DeviceUtil.dismissDialog(this.registerScreen.progressDialog);
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}
}
