package com.pelleren.vtcid.lib.otp;

import android.os.Handler;
import android.os.Message;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class DismissCallback implements Handler.Callback {
	private LoginScreen loginScreen;

	DismissCallback(LoginScreen s) {
		this.loginScreen = s;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 1)
			DeviceUtil.dismissDialog(this.loginScreen.progressDialog);
		return false;
	}
}
