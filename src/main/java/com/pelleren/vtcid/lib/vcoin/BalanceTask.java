/*
 * Sends the balance request built by AccountLookupTask in the background, then reads "@_Balance"
 * from the JSON reply. If a user is still logged in, it replaces the content view with a
 * WalletScreen for that balance and account id and hands that screen the progress dialog.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.view.WalletScreen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that retrieves the vcoin balance for the user's account.
 */
final class BalanceTask extends AsyncTask<String, Integer, Object> {

	private ProgressDialog progressDialog = null;
	private Activity activity = null;
	private int accountId = 0;

	/**
	 * The menu argument is accepted but never stored.
	 */
	public BalanceTask(VcoinMenu menu, Activity activity, int accId, ProgressDialog pd) {
		super();
		this.activity = activity;
		this.accountId = accId;
		this.progressDialog = pd;
	}

	@Override
	protected final Object doInBackground(String... parameter) {
		String strRequest = parameter[0];
		final SocketClient socketClient = new SocketClient(
				activity, 
				VTCid.configKeyOne, 
				VTCid.configIntOne, 
				true,
				false, 
				60000);
		return socketClient.send(strRequest);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String strResponse = (String) result;
		try {
			JSONObject jObject = new JSONObject(strResponse);
			double balance = jObject.getDouble("@_Balance");
			// If getAccount returns null by the time the reply arrives, no screen is set and the
			// dialog stays open.
			if (VTCid.getInstance().getAccount() != null) {
				VcoinMenu.balanceScreen = new WalletScreen(
						activity, 
						balance,
						accountId, 
						progressDialog);
				activity.setContentView(VcoinMenu.balanceScreen.getView());
			}
		} catch (JSONException ex) {
			// Only a JSON failure dismisses the dialog here.
			DeviceUtil.dismissDialog(progressDialog);
			ex.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(
					activity,
					null, 
					"Xin vui lòng đợi trong giây lát",
					true);
		}
	}
}
