package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCidActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the meta server for the account's payment link (GetPaymentLink) and reports it to the
 * activity with action 12.
 */
public final class PaymentLinkTask extends MetaServerTask<VTCidActivity> {

	public PaymentLinkTask(VTCidActivity activity) {
		super(activity);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// Only the paymentLink field reaches the activity. A missing field or a non-JSON reply
			// shows the toast, and action 12 gets no result.
			this.activity.requestResult(12, Activity.RESULT_OK, new JSONObject(result).getString("paymentLink"));
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
	}
}
