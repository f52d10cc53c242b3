package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades the web login's code for an access token (GetAccessToken on the meta server), stores it
 * on the current account and reports it to the activity with action 10.
 */
public final class AccessTokenTask extends MetaServerTask<VTCidActivity> {

	/**
	 * The activity is also used for the socket call and for the toast when the reply cannot be
	 * read.
	 */
	public AccessTokenTask(VTCidActivity activity) {
		super(activity);
	}

	@Override
	protected void onPostExecute(String result) {
		// A reply that is not JSON or has no accessToken shows the toast only, and the activity
		// gets no action 10.
		try {
			String accessToken = new JSONObject(result).getString("accessToken");
			AccountModel account = VTCid.getInstance().getAccount();
			// With no current account the token is not stored, but the activity still gets it with
			// action 10.
			if (account != null) {
				account.setAccessToken(accessToken);
			}
			this.activity.requestResult(10, Activity.RESULT_OK, accessToken);
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
	}
}
