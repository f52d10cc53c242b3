/*
 * Calls bindPlans on the PackageSelectionFragment each time a reload is requested through
 * ReloadListener.
 */
package com.dravibex.ebank.main.fragment;

import com.dravibex.ebank.main.util.ReloadListener;

final class ReloadCallback implements ReloadListener {
	final PackageSelectionFragment controller;

	ReloadCallback(PackageSelectionFragment controller) {
		this.controller = controller;
	}

	@Override
	public final void onReload() {
		controller.bindPlans();
	}

}
