/*
 * Switches from the active panel to the delete panel, hides the pressed button, and wires the
 * delete confirm button.
 */
package com.dravibex.ebank.main.smsbanking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravibex.ebank.main.R;

final class DeleteButtonListener implements View.OnClickListener {
	final SmsBankingPanel panel;
	private final Button button;

	DeleteButtonListener(SmsBankingPanel panel, Button button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		button.setVisibility(View.INVISIBLE);
		panel.activePanel.setVisibility(View.INVISIBLE);
		panel.deletePanel.setVisibility(View.VISIBLE);

		// get tag data
		panel.deleteInput = (EditText) panel.rootView.findViewById(R.id.edt_sms_delete);
		Button acceptButton = (Button) panel.rootView.findViewById(R.id.bn_sms_delete_confirm);

		// set event
		acceptButton.setOnClickListener(new DeleteConfirmListener(panel));
	}
}
