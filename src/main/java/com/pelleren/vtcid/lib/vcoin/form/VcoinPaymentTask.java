/*
 * Sends a prepared Vcoin-form command over a SocketClient off the UI thread and applies the JSON
 * reply on the UI thread, as TelcoPaymentTask does for the telco form. On a non-negative
 * ResponseStatus it updates the account's balances, logs a purchase event named after the selected
 * card, and swaps the activity's content to a CardResultScreen kept in
 * VcoinPaymentForm.resultScreen. On a negative status it toasts the Description.
 */
package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class VcoinPaymentTask extends AsyncTask {
	private Activity activity;
	private ProgressDialog progressDialog = null;
	private boolean vcoinMode = false;
	private VcoinPaymentForm form;

	public VcoinPaymentTask(VcoinPaymentForm form, Activity activity, boolean vcoinMode) {
		this.form = form;
		this.activity = activity;
		this.vcoinMode = vcoinMode;
	}

	protected final Object doInBackground(Object... cmd) {
		String[] params = (String[]) cmd;
		SocketClient socketClient = new SocketClient(this.activity,
				VTCid.configKeyOne, VTCid.configIntOne, true,
				false, 60000);

		return socketClient.send(params[0]);
	}

	protected final void onPostExecute(Object response) {
		String data = (String) response;

		DeviceUtil.dismissDialog(this.progressDialog);
		try {
			AccountModel account = VTCid.getInstance().getAccount();
			JSONObject jsonObj = new JSONObject(data);
			int status = jsonObj.getInt("ResponseStatus");
			String description = jsonObj.getString("Description");
			if (status >= 0) {
				if (this.vcoinMode) {
					// Vcoin replies carry @_TotalVCoin and @_GameBalance, and other cards carry
					// StarBalance. A missing key throws JSONException and falls through to the
					// failure toast, after any setter that already ran.
					int total = jsonObj.getInt("@_TotalVCoin");
					if (account != null) {
						account.setTotalVcoinPayment(total);
						account.setTotalStarBalance(jsonObj.getLong("@_GameBalance"));
					}
				} else if (account != null) {
					account.setTotalStarBalance(jsonObj.getLong("StarBalance"));
				}

				DeviceUtil.logPurchaseEvent(VTCPaymentActivity.eventLogger,
						status, "Nạp tiền", this.form.cardNames[this.form.selectedIndex]);
				VcoinPaymentForm.resultScreen = new CardResultScreen(
						this.form.context, description, data);
				((Activity) this.form.context).setContentView(VcoinPaymentForm.resultScreen.getView());
			} else {
				Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "Giao dịch thất bại",
					Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onPreExecute() {
		// The dialog uses indeterminate progress and stays up until onPostExecute dismisses it.
		if (this.progressDialog == null) {
			this.progressDialog = ProgressDialog.show(this.activity, null,
					"Xin vui lòng đợi trong giây lát", true);
		}
	}
}
