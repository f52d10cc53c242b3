package com.dravibex.gate.pushnotifygcm;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.intecom.mobile.gate.GateConstants;

import org.json.JSONObject;

class AddToken$VTCGateCallback implements IVTCGate
{
	final AddToken addToken;

	AddToken$VTCGateCallback(AddToken addToken) {
		super();
		this.addToken = addToken;
	}
	@Override
public void requestResult(int product, String result) {
	// Only product 5, the add-token reply, is handled. Other products fall through untouched.
	switch (product) {

	case 5: // add token
	// Dismissed before parsing, so the dialog closes even when the reply is malformed.
	if (addToken.notifyNote == GateConstants.dialogNotifyNote) {
		addToken.dialog.dismiss();
	}
		try {
			JSONObject responseObj = new JSONObject(result);
			int responseCode = responseObj.getInt("ResponseCode");
			// A positive ResponseCode maps to 0. Zero or negative maps to -1.
			if (responseCode > 0) {
				
			
				addToken.vCallback.requestResult(0, addToken.notifyNote);
				return;
			}
			addToken.vCallback.requestResult(-1, addToken.notifyNote);

		} catch (Exception e) {

		}
		break;
	}
}
}
