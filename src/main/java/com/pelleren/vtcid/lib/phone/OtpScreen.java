/*
 * Wraps an OtpPanel as one screen. The constructor records a screen state, builds the panel and
 * wires its submit button to OtpSubmitClickListener, and getView returns the root for
 * setContentView.
 */
package com.pelleren.vtcid.lib.phone;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCidActivity;

public final class OtpScreen {
	public static SuccessScreen successScreen = null;

    Context context;
    OtpPanel otpPanel;

    public OtpScreen(Context context, String phoneNumber)
    {
		this.context = context;
		VTCidActivity.screenState = 41;
		this.otpPanel = new OtpPanel(context);
		this.otpPanel.submitButton.setOnClickListener(new OtpSubmitClickListener(this, context));
	}

	public final View getView() {
		return this.otpPanel.root;
	}

}
