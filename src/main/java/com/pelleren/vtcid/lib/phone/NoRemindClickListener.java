/*
 * Handles a tap on the remind row. When the dialog was built with remind on, it flips
 * VTCid.debugEnabled, redraws the checkbox icon and saves the flag through AccountStore. It then
 * reports VTCid.LOGIN to the global callback and finishes the activity.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.images.CheckboxOnIcon;
import com.pelleren.vtcid.lib.images.CheckboxOffIcon;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class NoRemindClickListener implements View.OnClickListener {
	private PhoneUpdateDialog owner;
	private final Context context;
	private final boolean remind;

    NoRemindClickListener(PhoneUpdateDialog dialog, boolean remind, Context context)
    {
		this.owner = dialog;
		this.remind = remind;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		if (this.remind) {
			// Toggle the "don't remind again" option and update its check icon
			VTCid.debugEnabled = !VTCid.debugEnabled;
			// Loads the device id on first use, because writeAccount below takes it as its first
			// argument.
			if (VTCid.deviceId == null) {
				VTCid.deviceId = DeviceUtil.getDeviceId(this.context);
			}
			if (VTCid.debugEnabled) {
				owner.panel.icon.setBackgroundDrawable(CheckboxOnIcon.icon);
			} else {
				owner.panel.icon.setBackgroundDrawable(CheckboxOffIcon.icon);
			}
			AccountStore.writeAccount(VTCid.deviceId, AccountStore.accountName, AccountStore.password, true, VTCid.debugEnabled);
		}

		// This part runs on every click, whether or not remind is set, and the context must be an
		// Activity or the cast before finish throws.
		IVTCid callback = VTCid.getInstance().getCallback();
		if (callback != null) {
			callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, "");
		}
		((Activity) this.context).finish();
	}
}
