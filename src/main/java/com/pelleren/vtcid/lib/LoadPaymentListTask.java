/*
 * Fetches the list of payment packages over a SocketClient on a background thread and parses the
 * JSON reply into the shared static VTCPaymentActivity.items list. It then binds that list to the
 * activity's grid with a PaymentListAdapter and a PaymentListItemClickListener. A progress dialog
 * is shown before the request unless the caller passes one in, and it is dismissed as soon as any
 * reply arrives.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.common.PaymentInfo;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadPaymentListTask extends AsyncTask {

	/**
	 * Package-visible because PaymentListItemClickListener reads context and paymentActivity
	 * straight from this task.
	 */
	Activity context;
	VTCPaymentActivity paymentActivity;
	private ProgressDialog dialog = null;

	public LoadPaymentListTask(VTCPaymentActivity activity, Activity context, ProgressDialog dialog) {
		this.paymentActivity = activity;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Callers pass a one-element String[] holding the command, so the varargs array itself is
		// that String[].
		String request = ((String[]) params)[0];
		return new SocketClient(this.context, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(request);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String reply = (String) result;

		DeviceUtil.dismissDialog(this.dialog);

		if (reply != null) {
			// Unwraps a list that arrives as an escaped string: "[{\"a\":1}]" becomes [{"a":1}]
			// once the backslashes go and the quotes around the brackets are dropped.
			reply = reply.replace("\\", "");
			reply = reply.replace("\"[", "[");
			reply = reply.replace("]\"", "]");
		}

		try {
			JSONArray json = new JSONArray(reply);
			// Empties the shared list in place first, so a reload replaces the packages instead of
			// appending duplicates.
			VTCPaymentActivity.items.removeAll(VTCPaymentActivity.items);
			for (int i = 0; i < json.length(); i++) {

				JSONObject item = json.getJSONObject(i);
				PaymentInfo paymentInfo = new PaymentInfo();

				paymentInfo.setMoneyGameValue(item.getInt("moneyGameValue"));
				paymentInfo.setMoneyGameCurrency(item.getString("moneyGameCurrency"));
				paymentInfo.setVcoinValue(item.getInt("vcoinValue"));

				// isNull is true both for a missing key and for a JSON null, so setCurrency runs
				// only when a real value is present.
				if (!item.isNull("Currency")) {
					paymentInfo.setCurrency(item.getString("Currency"));
				}

				VTCPaymentActivity.items.add(paymentInfo);
			}

			this.paymentActivity.gridView.setAdapter(new PaymentListAdapter(this.paymentActivity, this.context));
			this.paymentActivity.gridView.setOnItemClickListener(new PaymentListItemClickListener(this));

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.context, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		if (this.dialog == null) {
			this.dialog = ProgressDialog.show(this.context, null, "Xin vui lòng đợi trong giây lát", true);
		}
	}

}
