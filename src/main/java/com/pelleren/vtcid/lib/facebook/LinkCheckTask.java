package com.pelleren.vtcid.lib.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.ui.link.AccountLinkDialog;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server (command 3, FacebookRequests.checkActiveFacebook) whether the social account is
 * already linked to a VTC account. Linked: the account is stored, the callback gets login (1) and
 * the screens close. Not linked: the account-link dialog opens to create one.
 */
public final class LinkCheckTask extends AsyncTask<String, Void, String> {

	private Activity context;
	/** 3 Facebook, 4 Google (the value AccountLinkDialog passes on as the partner). */
	private int accountType;
	private Dialog loadingDialog;

	public LinkCheckTask(Activity context, int accountType, Dialog loadingDialog) {
		this.context = context;
		this.accountType = accountType;
		this.loadingDialog = loadingDialog;
	}

	@Override
	protected String doInBackground(String... params) {
		// Goes to the FacebookRequests host and port, not the meta server.
		return new SocketClient(context, FacebookRequests.host, FacebookRequests.port, true, false, 60000).send(params[0]);
	}

	@Override
	protected void onPostExecute(String response) {
		// Dismissed before parsing, so the dialog closes on every outcome, a bad reply included.
		DeviceUtil.dismissDialog(loadingDialog);
		try {
			JSONObject json = new JSONObject(response);
			// The status field doubles as the account id. Above 0 means linked and is the id; 0 or
			// less means not linked.
			int accountId = json.getInt("@_ResponseStatus");
			if (accountId > 0) {
				AccountModel account = new AccountModel();
				account.setAccountId(accountId);
				account.setAccount(json.getString("@_Username"));
				account.setAccessToken(json.getString("AccessToken"));
				// These statics are read on both the Facebook and Google paths. On Google they
				// hold whatever the last Facebook sign-in left, or empty strings.
				account.setIdFb(VTCOpenIdActivity.uid);
				account.setEmailFb(VTCOpenIdActivity.email);
				account.setTokenFb(VTCOpenIdActivity.access_token);
				account.setLinkDownload(VTCidActivity.downloadLink);
				VTCid.getInstance().setAccount(account);
				IVTCid callback = VTCid.getInstance().getCallback();
				if (callback != null) {
					callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, response);
				}
				// Closes the calling sign-in screen, then any active login screen.
				context.finish();
				if (VTCidActivity.activeActivity != null) {
					VTCidActivity.activeActivity.finish();
				}
			} else {
				// The sign-in screen stays open under the dialog, and accountType tells it which
				// partner to link.
				new AccountLinkDialog(context, accountType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
			// A bad reply closes the sign-in screen without telling the callback.
			context.finish();
		}
	}
}
