/*
 * Handles the keyboard Done action on the PIN field of a TelcoPaymentForm, running the same checks
 * and request as the pay button. It hides the keyboard and rejects a blank PIN, serial or card
 * name with a message. Otherwise it builds a command 25 request from the signed-in account and the
 * form's current selection, and hands it to a TelcoPaymentTask that sends it off the UI thread.
 * The return value tells the editor whether the action was consumed.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class TelcoEditorActionListener implements
		TextView.OnEditorActionListener {
	private TelcoPaymentForm form;

	TelcoEditorActionListener(TelcoPaymentForm form) {
		this.form = form;
	}

	public final boolean onEditorAction(TextView v,
			int actionId, KeyEvent event) {
		boolean handled = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:

			String account = "";
			String serial = "";
			String cmd = "";
			
			// handled starts true for Done and is cleared only on a validation failure. If
			// getAccount() returns null, nothing is sent and the action is still reported as
			// handled.
			handled = true;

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
				if (VTCid.getInstance().getAccount() != null) {
					
					AccountModel accountModel = VTCid.getInstance().getAccount();
					account = VTCid.getInstance().getAccount()
							.getAccount();
					serial = form.layout.serialInput.getText().toString();
					if(form.isVcoin)
					{
						//Nạp Vcoin
						String prefix = form.layout.prefixSpinner.getSelectedItem().toString();
						serial = prefix+serial;
					}
					handled = true;
					cmd = ApiRequests.createCommand25Request(VTCid.appVersion, 25,
							"android",
							1, VTCid.environment,
							form.telcoCodes[form.selectedIndex], 
							form.layout.codeInput.getText().toString(), 
							serial, account,
							VTCid.cardValue, VTCid.cardNumber, 
							accountModel.getAccessToken(), VTCid.appKey);
					
					TelcoPaymentTask task = new TelcoPaymentTask(form,
										(Activity) form.context,form.isVcoin);
					task.execute(new String[] { cmd });
				}
			}
			break;
		case EditorInfo.IME_ACTION_SEND:
		default:
			break;
		}
		return handled;
	}
}
