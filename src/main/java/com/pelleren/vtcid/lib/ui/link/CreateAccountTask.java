/*
 * Sends the create-account request over a SocketClient and ends the linking flow. A positive
 * status is taken as the new account id: it builds an AccountModel from the response and the
 * stored Facebook login data, stores it on VTCid, and reports LOGIN with RESULT_OK to any
 * registered callback. With any valid response it then finishes the host activities and toasts the
 * server's Description.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.facebook.FacebookRequests;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateAccountTask extends AsyncTask<Object, Object, Object> {

	private AccountLinkDialog owner;
	private Activity context;

	public CreateAccountTask(AccountLinkDialog owner, Activity context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... requestArg) {
		String request = ((String[]) requestArg)[0];
		return new SocketClient(context,
				FacebookRequests.host, FacebookRequests.port, true, false,
				60000).send(request);
	}

	@Override
	protected void onPostExecute(Object response) {
		String responseText = (String) response;
		// Dismissed before parsing, so the progress dialog closes whatever the response is.
		DeviceUtil.dismissDialog(owner.progressDialog);
		try {
			JSONObject json = new JSONObject(responseText);
			int statusCode = json.getInt("@_ResponseStatus");
			String message = json.getString("Description");
			// The status value is both the success flag and the account id, for example 1234
			// becomes accountId 1234.
			if (statusCode > 0) {
				AccountModel account = new AccountModel();
				account.setAccessToken(json.getString("AccessToken"));
				account.setAccount(owner.accountName);
				account.setAccountId(statusCode);
				account.setIdFb(VTCOpenIdActivity.uid);
				account.setEmailFb(VTCOpenIdActivity.email);
				account.setTokenFb(VTCOpenIdActivity.access_token);
				account.setLinkDownload(VTCidActivity.downloadLink);
				VTCid.getInstance().setAccount(account);
				IVTCid callback = VTCid.getInstance().getCallback();
				if (callback != null) {
					callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, responseText);
				}
			}
			// Reached for failures too: a zero or negative status still closes the screens and
			// shows the server's Description as the only feedback.
			context.finish();
			if(VTCidActivity.activeActivity != null) {
				VTCidActivity.activeActivity.finish();
			}
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
			// On an unparsable response the flow ends with only context finished, with no toast
			// and no callback.
			context.finish();
		}
	}

}
