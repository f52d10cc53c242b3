/*
 * Opens StarFreezeController for the menu's activity only when the accountInfo status loaded by
 * AccountInfoTask equals 1; otherwise the tap does nothing.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

final class SafeMenuClickListener implements View.OnClickListener{
    private SecurityAccountActivity activity;

	SafeMenuClickListener(SecurityAccountActivity activity) {
		this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		if (activity.accountInfo != null && activity.accountInfo.getResponseStatus() == 1) {
			new StarFreezeController(activity.activity).show();
		}
	} 
}
