/*
 * Shows the change-number panel in place of the active panel and displays the masked current
 * phone. It then wires the change1 button to a ChangeNumberListener with the new-number and OTP
 * fields.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.R;

final class ShowChangePanelListener implements View.OnClickListener {
	final SmsBankingPanel panel;

	ShowChangePanelListener(SmsBankingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// hide active panel
		panel.activePanel.setVisibility(View.INVISIBLE);

		// show change panel
		panel.changePanel.setVisibility(View.VISIBLE);

		// get cur mobile view
		TextView currentMobileView = (TextView) panel.rootView
				.findViewById(R.id.tv_cmobile_smschange1);

		// currentPhone was set by showActivePanel after the 84 prefix was replaced. A 10-character
		// number such as 0901234567 shows as seven stars and 567; any other length leaves the view
		// as it was.
		if (panel.currentPhone.length() == 11) {
			currentMobileView.setText("********"
					+ panel.currentPhone.subSequence(8, 11));
		} else if (panel.currentPhone.length() == 10) {
			currentMobileView.setText("*******"
					+ panel.currentPhone.subSequence(7, 10));
		}

		// get tag data
		EditText newMobileView = (EditText) panel.rootView
				.findViewById(R.id.edt_nmobile_smschange1);
		EditText otpInput = (EditText) panel.rootView
				.findViewById(R.id.edt_otp_smschange1);
		Button change1Button = (Button) panel.rootView
				.findViewById(R.id.bn_sms_change1);

		// set event
		change1Button.setOnClickListener(new ChangeNumberListener(
				panel, newMobileView, otpInput));
	}
}
