/*
 * Passes a click on the retry button to the owning NoConnectionDialog's retryConnection, ignoring
 * which view was clicked.
 */
package com.pelleren.vtcid.api;

import android.view.View;

final class RetryClickListener implements View.OnClickListener { // Thử lại

	private NoConnectionDialog owner;
	
	RetryClickListener(NoConnectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.retryConnection();
	}
}
