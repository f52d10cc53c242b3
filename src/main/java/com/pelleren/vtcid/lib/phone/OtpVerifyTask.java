/*
 * Verifies the OTP off the UI thread. onPreExecute shows a modal progress dialog, doInBackground
 * sends params[0] through SocketClient and returns the reply, and onPostExecute closes the dialog
 * and parses the reply as JSON.
 */
package com.pelleren.vtcid.lib.phone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class OtpVerifyTask extends AsyncTask {
	private Activity activity;
	private ProgressDialog progressDialog = null;
	private OtpScreen owner;

    public OtpVerifyTask(OtpScreen screen, Activity activity)
    {
		this.owner = screen;
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return new SocketClient(this.activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String data = (String) result;
		DeviceUtil.dismissDialog(progressDialog);
		try {
			JSONObject jsonResponse = new JSONObject(data);
			int code = jsonResponse.getInt("@_ErrorCode");
			// Any non-negative @_ErrorCode counts as success and swaps the activity content to a
			// new SuccessScreen, which the static field keeps referenced.
			if (code >= 0) {
				OtpScreen.successScreen = new SuccessScreen(owner.context);
				((Activity) owner.context).setContentView(OtpScreen.successScreen.getView());
			}
			// The Description toast is shown for both success and failure codes.
			Toast.makeText(owner.context, jsonResponse.getString("Description"), Toast.LENGTH_LONG).show();
		} catch (JSONException e1) {
			// A reply that is not valid JSON, or that lacks either key, ends up here and gets a
			// short fixed error toast.
			e1.printStackTrace();
			Toast.makeText(owner.context, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		this.progressDialog = ProgressDialog.show(this.activity, null, "Xin vui lòng đợi trong giây lát", true);
	}
}
