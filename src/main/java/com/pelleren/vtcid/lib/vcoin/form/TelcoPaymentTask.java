/*
 * Sends a prepared payment command over a SocketClient on a background thread and applies the JSON
 * reply on the UI thread. A progress dialog is shown before the call and dismissed first in
 * onPostExecute. A non-negative ResponseStatus updates the signed-in account's balances, logs a
 * purchase event and replaces the activity's content with a CardResultScreen. A negative status
 * shows the server's Description in a toast, and unparseable JSON shows a generic failure toast.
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

final class TelcoPaymentTask extends AsyncTask {
	private Activity activity;
	private ProgressDialog progressDialog = null;
	private boolean vcoinMode = false;
	private TelcoPaymentForm form;

	public TelcoPaymentTask(TelcoPaymentForm form, Activity activity, boolean vcoinMode) {
		this.form = form;
		this.activity = activity;
		this.vcoinMode = vcoinMode;
	}

	protected final Object doInBackground(Object... cmd) {
		// The caller passes a String[] as the whole varargs array, so this cast succeeds. Passing
		// separate String arguments would create an Object[] and fail here.
		String[] params = (String[]) cmd;
		SocketClient socketClient = new SocketClient(this.activity,
				VTCid.configKeyOne, VTCid.configIntOne, true,
				false, 60000);

		return socketClient.send(params[0]);
	}

	protected final void onPostExecute(Object response) {
		String data = (String) response;

		// The dialog is dismissed before parsing, so it closes on success, on an error status and
		// on a JSON failure alike.
		DeviceUtil.dismissDialog(this.progressDialog);
		try {
			AccountModel account = VTCid.getInstance().getAccount();
			JSONObject jsonObj = new JSONObject(data);
			int status = jsonObj.getInt("ResponseStatus");
			String description = jsonObj.getString("Description");
			if (status >= 0) {
				//Update lại số sao của người dùng nếu nạp thẻ Vcoin 
				if (this.vcoinMode) {
					int total = jsonObj.getInt("@_TotalVCoin");
					if (account != null) {
						account.setTotalVcoinPayment(total);
						account.setTotalStarBalance(jsonObj.getLong("@_GameBalance"));
					}
				} 
				else if (account != null) {
					account.setTotalStarBalance(jsonObj.getLong("StarBalance"));
				}

				DeviceUtil.logPurchaseEvent(VTCPaymentActivity.eventLogger,
						status, "Nạp tiền", this.form.telcoNames[this.form.selectedIndex]);
				TelcoPaymentForm.resultScreen = new CardResultScreen(
						this.form.context, description, data);
				((Activity) this.form.context).setContentView(TelcoPaymentForm.resultScreen.getView());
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
		if (this.progressDialog == null) {
			this.progressDialog = ProgressDialog.show(this.activity, null,
					"Xin vui lòng đợi trong giây lát", true);
		}
	}
}
