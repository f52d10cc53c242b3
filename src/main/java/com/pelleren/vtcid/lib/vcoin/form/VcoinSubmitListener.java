/*
 * Handles the pay button of a VcoinPaymentForm. After hiding the keyboard and checking that the
 * PIN, serial and card name are not blank, it builds one of three commands. It uses 25 when
 * VTCid.merchantCode is "10", 12 for a Vcoin card with the ID or PM prefix joined to the serial,
 * and 13 with the card code for other cards. A new VcoinPaymentTask then sends the command.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class VcoinSubmitListener implements View.OnClickListener {
	private VcoinPaymentForm form;

	VcoinSubmitListener(VcoinPaymentForm form) {
		this.form = form;
	}

	public final void onClick(View view) {
		String serial = form.layout.serialInput.getText().toString();
		String pin = form.layout.codeInput.getText().toString();

		DeviceUtil.hideKeyboard((Activity) form.context);

		String cardName = form.cardSpinner.getSelectedItem().toString();
		if (form.layout.codeInput.getText().toString().trim().equals("")
				|| cardName.equals("")
				|| form.layout.serialInput.getText().toString().trim()
						.equals("")) {
			// On a blank field only this message object is created, and no request is built.
			new ApiRequests(form.context, "Bạn vui lòng nhập đầy đủ thông tin.");
		} else {
			String account = "";
			int accountId = 0;
			String accessToken = "";
			if (VTCid.getInstance().getAccount() != null) {
				account = VTCid.getInstance().getAccount()
						.getAccount();
				accountId = VTCid.getInstance().getAccount().getAccountId();
				accessToken = VTCid.getInstance().getAccount().getAccessToken();
			}
			String cmd = "";
			if (VTCid.merchantCode.equals("10")) {
				cmd = ApiRequests.createCommand25Request(
						VTCid.appVersion, 25,
						"android",
						1, VTCid.environment,
						form.cardCodes[form.selectedIndex], pin, serial,
						account, accountId, "", accessToken, VTCid.appKey);
			} else {
				if (form.isVcoin) {
					String prefix = form.layout.prefixSpinner
							.getSelectedItem().toString();
					// For example, prefix "ID" and serial "12345" send "ID12345". Command 12 takes
					// the account, serial and PIN but no card code.
					serial = prefix + serial;
					cmd = ApiRequests.createCommand12Request(
							VTCid.appVersion,
							12,
							"android",
							1, account, serial,
							pin, VTCid.appKey, VTCid.environment);
				} else {
					cmd = ApiRequests.createCommand13Request(
							VTCid.appVersion,
							13,
							"android",
							1, account,
							form.cardCodes[form.selectedIndex], serial,
							pin, VTCid.appKey, VTCid.environment);
				}
			}
			new VcoinPaymentTask(form, (Activity) form.context,
					form.isVcoin).execute(new String[] { cmd });
		}
	}
}
