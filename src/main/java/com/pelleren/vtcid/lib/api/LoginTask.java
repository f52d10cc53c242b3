/*
 * Sends a login request and turns the JSON reply into the VTCid singleton's current account. A
 * non-negative @_ResponseStatus builds an AccountModel named from AccountStore.accountName and
 * logs a Google Analytics screen view. A negative status clears the account and picks a Vietnamese
 * message for known lock codes. Every path, including an empty reply and bad JSON, ends in
 * notifyResult, which reports action 1 with status -1 and a message string, never the JSON itself.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.ui.AccountStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask extends AsyncTask {

	private Activity activity; // source activity
	private IVTCid listener; // callback listener

	public LoginTask(IVTCid cb, Activity act) {
		activity = act;
		listener = cb;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(activity, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);
	}

	/**
	 * With a listener, only the listener is told. Without one, and with an app callback registered
	 * on VTCid, the account's name is set again from AccountStore and nothing else happens.
	 */
	private void notifyResult(AccountModel account, String message) {
		if (listener != null) {
			listener.requestResult(1, -1, message);
		} else {
			if (VTCid.getInstance().getCallback() != null) {
				// App's callback
				if (account != null) {
					account.setAccount(AccountStore.accountName);
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		// Default message; notifyResult receives it unless a lock code below replaces it.
		String temp = "Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại.";
		if (!json.equals("")) {
			try {
				JSONObject object = new JSONObject(json);
				// a non-negative status is the account id
				int accountId = object.getInt("@_ResponseStatus");
				AccountModel account = null;
				if (accountId >= 0) {
					account = new AccountModel();
					// @_IsCheckOTP drives isLoggedIn, and the balance and token fields below are
					// read only when it is false; if any of them is missing, the catch runs and
					// setAccount is skipped.
					account.setLoggedIn(object.getBoolean("@_IsCheckOTP"));
					account.setAccountId(accountId);
					account.setAccount(AccountStore.accountName);
					if (!account.isLoggedIn()) {
						account.setTotalVcoinPayment(object
								.getInt("@_VcoinPayment"));
						account.setTotalStarBalance(object
								.getLong("StarBalance"));
						account.setAccessToken(object.getString("@_AccessToken"));
					}
					// Report the successful login to Google Analytics
					if (VTCid.analyticsTracker != null) {
						VTCid.analyticsTracker.setScreenName("Login Success");
						VTCid.analyticsTracker.send(new HitBuilders.ScreenViewBuilder()
								.build());
					}
				} else {
					// The account is cleared before the switch; the switch only chooses the
					// message text.
					VTCid.getInstance().setAccount(null);
					// For example, -24 gives the 24-hour block message, while -1 keeps the default
					// wrong-credentials text.
					switch (accountId) {
					case -22:
					case -23:
					case -48: {
						temp = "Tài khoản của bạn đang bị khóa, vui lòng truy cập http://support.example và cung cấp thông tin chính xác để được mở khóa sớm nhất";

						break;
					}
					case -24: {
						temp = "Tài khoản BLOCK 24h (Do nhập sai thông tin tài khoản)";
						break;
					}

					default:
						account = null;
						break;
					}
				}
				// This is null on every negative status.
				VTCid.getInstance().setAccount(account);
				// anyway, Login process has ended!
				notifyResult(account, temp);

			} catch (JSONException e) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
				notifyResult(null, temp);

			}

		} else {
			// An empty reply never reaches the parser.
			notifyResult(null, "Mất kết nối với máy chủ!");
		}
	}

}
