/*
 * Builds a PhoneInputPanel and wires its three controls. phoneNumber is written by
 * SubmitPhoneClickListener and read by SendPhoneTask when it opens the OTP step.
 */
package com.pelleren.vtcid.lib.phone;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.IVTCid;

public final class PhoneUpdateDialog {
	public static OtpScreen otpScreen = null;

	String phoneNumber = "";
	PhoneInputPanel panel;
	Context context;

	public PhoneUpdateDialog(Context context, boolean remind, IVTCid callback) {
		this.context = context;
		panel = new PhoneInputPanel(context);
		// Exactly one of the remind row and the later button stays visible. With remind true the
		// row shows and the button is removed from layout, and false does the reverse.
		if (remind) {
			panel.remindRow.setVisibility(View.VISIBLE);
			panel.remindLabel.setText("Không nhắc lại");
			panel.laterButton.setVisibility(View.GONE);
		} else {
			panel.remindRow.setVisibility(View.GONE);
			panel.laterButton.setVisibility(View.VISIBLE);
		}
		panel.laterButton.setOnClickListener(new DismissClickListener(this, callback));
		panel.remindRow.setOnClickListener(new NoRemindClickListener(this, remind, context));
		panel.updateButton.setOnClickListener(new SubmitPhoneClickListener(this, context));
	}

	public final View getView() {
		return panel.root;
	}

}
