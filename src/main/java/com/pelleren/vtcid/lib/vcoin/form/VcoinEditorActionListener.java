/*
 * Handles the keyboard Done action on the PIN field of a VcoinPaymentForm, mirroring
 * VcoinSubmitListener. After a blank-field check, it picks the request by merchant and card type.
 * Merchant code "10" sends command 25 with the card code and account id. Otherwise a Vcoin card
 * sends command 12 with a prefixed serial, and other cards send command 13 with the card code. The
 * command then runs in a VcoinPaymentTask.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class VcoinEditorActionListener implements
		TextView.OnEditorActionListener {
	private VcoinPaymentForm form;

	VcoinEditorActionListener(VcoinPaymentForm form) {
		this.form = form;
	}

	public final boolean onEditorAction(TextView v,
			int actionId, KeyEvent event) {
		boolean handled = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			// Serial and PIN are read untrimmed here while the blank check below trims. So "  " is
			// rejected, but " 12 " is sent with its spaces.
			String serial = form.layout.serialInput.getText().toString();
			String pin = form.layout.codeInput.getText().toString();

			DeviceUtil.hideKeyboard((Activity) form.context);
			
			String cardName = form.cardSpinner.getSelectedItem().toString();
			if (form.layout.codeInput.getText().toString().trim().equals("")
					|| cardName.equals("")
					|| form.layout.serialInput.getText().toString().trim()
							.equals("")) {
				new ApiRequests(form.context,
						"Bạn vui lòng nhập đầy đủ thông tin.");
				handled = false;
			} else {
				String account = "";
				int accountId = 0;
				String accessToken = "";
				// Without a signed-in account the request still goes out, with an empty account,
				// id 0 and an empty token.
				if (VTCid.getInstance().getAccount() != null) {
					account = VTCid.getInstance().getAccount()
							.getAccount();
					accountId = VTCid.getInstance().getAccount().getAccountId();
					accessToken = VTCid.getInstance().getAccount().getAccessToken();
				}
				String cmd = "";
				if (VTCid.merchantCode.equals("10")) {
					// On this path the serial is sent without the ID or PM prefix, even for a
					// Vcoin card.
					cmd = ApiRequests.createCommand25Request(
							VTCid.appVersion, 25,
							"android",
							1,
							VTCid.environment,
							form.cardCodes[form.selectedIndex], pin, serial,
							account, accountId, "", accessToken, VTCid.appKey);
				} else {
					if (form.isVcoin) {
						String prefix = form.layout.prefixSpinner
								.getSelectedItem().toString();
						serial = prefix + serial;
						cmd = ApiRequests.createCommand12Request(
								VTCid.appVersion,
								12,
								"android",
								1, account, serial,
								pin, VTCid.appKey, VTCid.environment);
					} else {
						cmd = ApiRequests.createCommand13Request(VTCid.appVersion,
								13,
								"android",
								1, account,
								form.cardCodes[form.selectedIndex], serial,
								pin, VTCid.appKey, VTCid.environment);
					}
				}
				VcoinPaymentTask task = new VcoinPaymentTask(form,(Activity) form.context,
						form.isVcoin);
				task.execute(new String[] { cmd });

				handled = true;
			}
		// Done falls through to this case, so the value of handled is returned for every action.
		// Other actions return false.
		case EditorInfo.IME_ACTION_SEND:
		default:
			return handled;
		} 
	}
}
