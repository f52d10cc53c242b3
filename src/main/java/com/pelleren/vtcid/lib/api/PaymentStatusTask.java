/*
 * Checks a payment's status through a SocketClient built with no context, with a progress dialog
 * shown in the meantime. The reply's ResponseCode and Desc fill a CardInfo's status and holder
 * name, and that CardInfo goes to the ResultListener with code 11000.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.ResultListener;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.bank.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentStatusTask extends AsyncTask {
	private Activity activity; // source activity
	private ResultListener callback; // callback listener
	/**
	 * Shown in onPreExecute and dismissed before the reply is parsed, so it closes on every
	 * outcome.
	 */
	private Dialog progressDialog = null;

	public PaymentStatusTask(Activity act, ResultListener nextProcess) {
		activity = act;
		callback = nextProcess;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(null, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);

	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "",
				"Xin vui lòng đợi trong giây lát", true);

	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		DeviceUtil.dismissDialog(progressDialog);
		try {
			CardInfo info = new CardInfo();

			JSONObject jTransStatus = new JSONObject((String) json);
			info.setStatus(jTransStatus.getInt("ResponseCode"));
			info.setHolderName(jTransStatus.getString("Desc"));
			// PaymentStatus must be present when the status is positive, or the catch runs and the
			// callback is skipped.
			if (info.getStatus() > 0) {
				// the payment status is read but not used
				jTransStatus.getInt("PaymentStatus");
			}
			callback.onResult(11000, info);

		} catch (JSONException e) {
			// Empty or malformed replies end here without calling the listener.
			Toast.makeText(activity, "Mất kết nối với máy chủ!",
					Toast.LENGTH_SHORT).show();
		}
	}

}
