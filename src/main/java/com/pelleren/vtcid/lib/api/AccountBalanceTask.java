/*
 * Sends one request string through a SocketClient aimed at VTCid's first configured host and port,
 * off the UI thread, then parses the JSON reply back on the UI thread. For a balance request (type
 * 6) whose status is 0, or for any other type without a status check, it stores a new
 * AccountBalanceModel on the VTCid singleton and passes the raw JSON to the listener as action 6
 * or 17. Both steps happen only when a listener is set.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountBalanceModel;
import com.pelleren.vtcid.lib.common.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountBalanceTask extends AsyncTask {

	private Activity activity; // source activity
	private IVTCid listener; // callback listener
	/**
	 * The only constructor always overwrites this default; 6 selects the balance reply, and any
	 * other value selects the payment reply.
	 */
	private int requestType = 6;

	public AccountBalanceTask(Activity act, IVTCid cb,
			int callerRequestType) {
		activity = act;
		listener = cb;
		requestType = callerRequestType;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast applies to the array itself, so the task must be executed with one String[]
		// argument; only its first element is sent.
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(activity, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);

	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		// An empty reply ends here with no callback.
		if (!json.equals("")) {
			try {
				JSONObject jTransStatus = new JSONObject(json);

				if (requestType == 6) {
					// Any non-zero status is dropped silently, with no callback.
					if (jTransStatus.getInt("_ResponseStatus") == 0) {
						AccountBalanceModel balance = new AccountBalanceModel();

						// the balance fields are read but not stored in the model
						jTransStatus.getInt("_VcoinBalance");
						jTransStatus.getInt("_GameBalance");
						jTransStatus.getInt("_TotalGameBalance");

						if (listener != null) {
							VTCid.getInstance().setAccountBalance(balance);
							// Callback listener in App
							listener.requestResult(6, -1, json);
						}

					}
				} else {
					AccountBalanceModel balance = new AccountBalanceModel();

					// the payment fields are read but not stored in the model
					jTransStatus.getInt("@_VCoinPayment");
					jTransStatus.getInt("@_VCoin");

					if (listener != null) {
						VTCid.getInstance().setAccountBalance(balance);
						listener.requestResult(17, -1, json);
					}

				}
			} catch (JSONException e) {
				// A missing key makes getInt throw, so any absent field above also ends here: the
				// exception text appears in a toast and the callback is skipped.
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

}
