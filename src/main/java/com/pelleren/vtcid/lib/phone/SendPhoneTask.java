/*
 * Sends the phone-number request in the background. A modal progress dialog is shown in
 * onPreExecute and dismissed first in onPostExecute. The JSON reply decides whether the activity
 * moves on to the OTP screen or stays on the phone form.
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

final class SendPhoneTask extends AsyncTask {
	private Activity activity;
	private ProgressDialog progressDialog = null;
	private PhoneUpdateDialog owner;
	
    public SendPhoneTask(PhoneUpdateDialog panel, Activity activity)
    {
		this.owner = panel;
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
			// A non-negative @_ErrorCode replaces the activity content with a new OtpScreen held
			// in the static field. A negative code leaves the form in place and toasts the
			// server's Description.
			if (code >= 0) {
				PhoneUpdateDialog.otpScreen = new OtpScreen(owner.context, owner.phoneNumber);
				((Activity) owner.context).setContentView(PhoneUpdateDialog.otpScreen.getView());
			} else {
				Toast.makeText(owner.context, jsonResponse.getString("Description"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e1) {
			// Replies that cannot be parsed are only logged, so the user sees the dialog close
			// with no message.
			e1.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		this.progressDialog = ProgressDialog.show(this.activity, null, "Xin vui lòng đợi trong giây lát", true);
	}
}
