/*
 * Treats the back key in the link dialog as abandoning the flow: it closes the dialog, finishes
 * the host activity and any active VTCidActivity, and reports back as consumed.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class DismissKeyListener implements DialogInterface.OnKeyListener {
	
	private AccountLinkDialog owner;
	private final Activity context;

	DismissKeyListener(AccountLinkDialog owner, Activity context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dialog is dismissed before its activity finishes.
			DeviceUtil.dismissDialog(owner.linkDialog);
			context.finish();
			if(VTCidActivity.activeActivity != null) {
				VTCidActivity.activeActivity.finish();
			}
		}
		// Only back is consumed; other keys reach the dialog's input field.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

}
