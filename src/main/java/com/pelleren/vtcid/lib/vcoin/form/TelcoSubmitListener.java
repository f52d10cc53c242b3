/*
 * Handles the pay button for a TelcoPaymentForm. After the same blank-field check as the Done key,
 * it builds a command 25 request from the signed-in account and the current selection and runs it
 * in a TelcoPaymentTask. When no account is present, nothing is sent and no message is shown.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.view.View;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class TelcoSubmitListener implements View.OnClickListener {
	
	private TelcoPaymentForm form;

	TelcoSubmitListener(TelcoPaymentForm form) {
		this.form = form;
	}

	public final void onClick(View view) {
		String account = "";
		String serial = "";
		String cmd = "";
		
		DeviceUtil.hideKeyboard((Activity) this.form.context);
		
		String cardName = form.cardSpinner.getSelectedItem().toString();
		// The blank checks use trimmed text, but the serial and PIN are sent untrimmed.
		if (form.layout.codeInput.getText().toString().trim().equals("")
				|| cardName.equals("")
				|| form.layout.serialInput.getText().toString().trim()
						.equals("")) {
			new ApiRequests(form.context,
					"Bạn vui lòng nhập đầy đủ thông tin.");
		} else {
			if (VTCid.getInstance().getAccount() != null) {
				
				AccountModel accountModel = VTCid.getInstance().getAccount();
				account = VTCid.getInstance().getAccount()
						.getAccount();
				serial = form.layout.serialInput.getText().toString();
				// The length filter applies before the prefix, so a 12 character Vcoin serial with
				// prefix "PM" is sent as 14 characters. For example, "PM" + "123" gives "PM123".
				if(form.isVcoin)
				{
					//Nạp Vcoin
					String prefix = form.layout.prefixSpinner.getSelectedItem().toString();
					serial = prefix+serial;
				}
				
				cmd = ApiRequests.createCommand25Request(VTCid.appVersion, 25,
						"android",
						1, VTCid.environment,
						form.telcoCodes[form.selectedIndex], 
						form.layout.codeInput.getText().toString(), 
						serial, account,
						VTCid.cardValue, VTCid.cardNumber, 
						accountModel.getAccessToken(), VTCid.appKey);

				
				TelcoPaymentTask task = new TelcoPaymentTask(form,
						(Activity) form.context,
						form.isVcoin);
				task.execute(new String[] { cmd });
			}
		}
	}
}
