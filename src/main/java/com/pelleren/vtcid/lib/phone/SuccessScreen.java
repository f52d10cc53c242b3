/*
 * Wraps a SuccessPanel as the last screen of the flow. The constructor records a screen state,
 * builds the panel and wires the done button to SuccessCloseClickListener, and getView returns the
 * root.
 */
package com.pelleren.vtcid.lib.phone;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCidActivity;

public final class SuccessScreen {
	private SuccessPanel successPanel;

    public SuccessScreen(Context context)
    {
		VTCidActivity.screenState = 42;
		this.successPanel = new SuccessPanel(context);
		this.successPanel.doneButton.setOnClickListener(new SuccessCloseClickListener(this, context));
	}

	public final View getView() {
		return this.successPanel.root;
	}
}
