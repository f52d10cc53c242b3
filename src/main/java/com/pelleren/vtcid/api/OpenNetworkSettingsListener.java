/*
 * Alert button handler that opens the device's Wi-Fi settings through DeviceUtil, using the
 * owner's context, which must be an Activity or the cast throws.
 */
package com.pelleren.vtcid.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelleren.vtcid.lib.util.DeviceUtil;

final class OpenNetworkSettingsListener implements DialogInterface.OnClickListener {

	private NoConnectionDialog owner;

	OpenNetworkSettingsListener(NoConnectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DeviceUtil.openWifiSettings((Activity) this.owner.context);
	}
}
