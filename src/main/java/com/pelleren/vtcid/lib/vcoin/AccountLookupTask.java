/*
 * Sends an account-lookup request over a socket in the background, then, back on the UI thread,
 * reads the returned association rows to choose the next screen. A row with AssociateSystem 1 and
 * a positive AssociateAccountID starts BalanceTask, which gets the same menu, activity and
 * progress dialog. Any other outcome shows VcoinLoginScreen and dismisses the dialog.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.view.VcoinLoginScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that looks up the user's associated wallet account.
 * If an associated account is found, triggers BalanceTask to
 * retrieve the balance. Otherwise, shows the login screen.
 */
final class AccountLookupTask extends AsyncTask<String, Integer, Object> {

	private VcoinMenu menu;
	private Activity activity = null;
	private ProgressDialog progressDialog = null;

	public AccountLookupTask(VcoinMenu menu, Activity activity, ProgressDialog pd) {
		super();
		this.menu = menu;
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected final Object doInBackground(String... parameter) {
		// Only the first argument is read, so execute must be given the request string.
		String strRequest = parameter[0];
		final SocketClient socketClient = new SocketClient(
				activity,
				VTCid.configKeyOne, 
				VTCid.configIntOne, 
				true, 
				false, 
				60000);
		// The raw reply is returned unchanged and arrives in onPostExecute as its result.
		return socketClient.send(strRequest);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String strResponse = (String) result;
		try {
			JSONObject jObject = new JSONObject(strResponse);
			// Each row describes one linked system; the loop below checks every row.
			JSONArray jArray = jObject.getJSONArray("#result-set-1");
			// No entry with AssociateSystem 1 means no linked account, so the login screen is shown.
			boolean linked = false;

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject object = jArray.getJSONObject(i);
				int assoSystem = object.getInt("AssociateSystem");
				if (assoSystem == 1) {
					linked = true;
					int accountId = object.getInt("AssociateAccountID");
					// A row with AssociateSystem 1 but a zero or negative id still sets linked, so
					// the login screen is shown here rather than again after the loop.
					if (accountId > 0) {
						String strRequest = ApiRequests.createCommand16Request(
								VTCid.appVersion,
								16,
								"android",
								1,
								object.getString("AssociateAccount"),
								"",
								VTCid.appKey,
								VTCid.environment);
						BalanceTask task = new BalanceTask(
								menu, 
								activity, 
								accountId, 
								progressDialog);
						// The dialog is not dismissed on this path; BalanceTask takes it over and
						// passes it on to WalletScreen.
						task.execute(strRequest);
						DeviceUtil.hideKeyboard(activity);
					} else {
						VcoinMenu.noAccountScreen = new VcoinLoginScreen(activity);
						activity.setContentView(VcoinMenu.noAccountScreen.getView());
						DeviceUtil.dismissDialog(progressDialog);
					}
				}
			}
			if (!linked) {
				VcoinMenu.noAccountScreen = new VcoinLoginScreen(activity);
				activity.setContentView(VcoinMenu.noAccountScreen.getView());
				DeviceUtil.dismissDialog(progressDialog);
			}
		} catch (JSONException ex) {
			// On a parse failure the dialog is dismissed but the current content view is left in
			// place.
			DeviceUtil.dismissDialog(progressDialog);
			ex.printStackTrace();
		}

	}

	@Override
	protected final void onPreExecute() {
		// WalletClickListener already passes a dialog, so a new one is created only when the task
		// is built without one.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(
					activity,
					null, 
					"Xin vui lòng đợi trong giây lát",
					true);
		}
	}
}
