/*
 * Holds the VTCStarActivity given at construction and ignores which view was tapped, so every tap
 * triggers the same submit.
 */
package com.pelleren.vtcid.lib;

import android.view.View;

/**
 * Routes a star view tap to VTCStarActivity.submitStarExchange.
 */
final class StarViewClickListener implements View.OnClickListener {
	
	private VTCStarActivity activity;
	
	StarViewClickListener(VTCStarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.submitStarExchange();
	}
}
