package com.pelleren.vtcid.api;

import android.view.View;

/**
 * Retry button handler that reruns the connectivity check.
 */
final class ShowNoConnectionDialogListener implements View.OnClickListener { // Thử lại

	private NoConnectionDialog owner;
	
	ShowNoConnectionDialogListener(NoConnectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View p1) {
		this.owner.showNoConnectionDialog();
	}
}
