/*
 * Runs the account-exists check off the main thread over a SocketClient. When the check finishes,
 * it either suggests a fresh name because the chosen one is taken, or builds a create request and
 * hands it to CreateAccountTask. The progress dialog shown by ConfirmClickListener stays open
 * during that hand-off, and CreateAccountTask dismisses it.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.facebook.FacebookRequests;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;
import com.pelleren.vtcid.lib.google.SignInActivity;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckAccountTask extends AsyncTask<Object, Object, Object> {

	private AccountLinkDialog owner;
	private Activity context;

	public CheckAccountTask(AccountLinkDialog owner, Activity context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... requestArg) {
		// execute(new String[]{...}) passes the String[] itself as the varargs array, so this cast
		// succeeds; any other caller must also pass a String[].
		String request = ((String[]) requestArg)[0];
		return new SocketClient(context, FacebookRequests.host,
				FacebookRequests.port, true, false, 60000).send(request);
	}

	@Override
	protected void onPostExecute(Object response) {
		// A failed send gives an empty response, which makes the JSONObject constructor throw,
		// ending in the catch below.
		String responseText = (String) response;
		try {
			JSONObject json = new JSONObject(responseText);
			int statusCode = json.getInt("@_ResponseStatus");
			if (statusCode > 0) {// Account already exists
				Toast.makeText(context, "Tài khoản đã tồn tại",
						Toast.LENGTH_SHORT).show();
				// The dialog is closed only on this branch and on parse failure; the create branch
				// leaves it open for the next task.
				DeviceUtil.dismissDialog(owner.progressDialog);
				// Replaces the taken name with a new random suggestion and puts the cursor at its
				// end, ready for another confirm.
				owner.defaultAccount = AccountLinkDialog
						.generateAccount(VTCOpenIdActivity.email);
				owner.accountInput.setText(owner.defaultAccount);
				owner.accountInput.setSelection(owner.accountInput.getText()
						.length());
			} else {
				String request;
				// 3: Facebook login, otherwise Google
				if(owner.accountType == 3) {
					// VTCOpenIdActivity.uid must parse as a long; a NumberFormatException from
					// parseLong is not handled by the JSONException catch below.
					request = FacebookRequests.createNewFacebook(VTCid.appVersion, 4, "android", 1,
							owner.accountName, owner.accountType, "", Long.parseLong(VTCOpenIdActivity.uid),
							VTCid.appKey, VTCid.environment);
				} else {
					// The Google path sends the Google e-mail and a zero id where the Facebook
					// path sends an empty string and the parsed uid.
					request = FacebookRequests.createNewFacebook(VTCid.appVersion, 4, "android", 1,
							owner.accountName, owner.accountType, SignInActivity.email_google, 0L, VTCid.appKey, VTCid.environment);
				}
				new CreateAccountTask(owner, context).execute(new String[]{request});
			}
		} catch (JSONException e) {
			DeviceUtil.dismissDialog(owner.progressDialog);
			e.printStackTrace();
		}
	}
}
