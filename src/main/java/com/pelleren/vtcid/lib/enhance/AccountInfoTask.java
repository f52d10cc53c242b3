package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the web-logged-in user's account (GetUserInfo on the meta server) into the current account
 * model and reports the reply to the activity with action 11.
 */
public final class AccountInfoTask extends MetaServerTask<VTCidActivity> {

	public AccountInfoTask(VTCidActivity activity) {
		super(activity);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			AccountModel account = VTCid.getInstance().getAccount();
			// Creates and registers an account when none exists, so the id and name from the reply
			// always have a place to go.
			if (account == null) {
				account = new AccountModel();
				VTCid.getInstance().setAccount(account);
			}
			account.setAccountId(json.getInt("accountId"));
			account.setAccount(json.getString("account"));
			// The whole reply text is passed on, not only the two fields read above.
			this.activity.requestResult(11, Activity.RESULT_OK, result);
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
	}
}
