/*
 * Sends one OTP request through SocketClient off the UI thread and acts on the reply's @_ErrorCode
 * on the UI thread. A non-negative code in cancel mode, or on the second change step, calls
 * onBackPressed on the host activity, which with screenState 2 returns to the options screen. On
 * the first change step it sets otpRequested, leaves only the OTP input visible and empties both
 * inputs, so the next submit sends command 47. A negative code shows the reply's Description in
 * the message view.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class OtpSubmitTask extends AsyncTask {

	public OtpSubmitTask(ServiceOtpScreen otpScreen, Activity activity) {
		super();
		this.otpScreen = otpScreen;
		// The activity is later cast to SecurityAccountActivity, so it must be one;
		// ServiceOtpScreen's activity comes from that class.
		this.context = activity;
	}

	private ServiceOtpScreen otpScreen;
	private ProgressDialog progressDialog = null;
	private Activity context;

	@Override
	final protected Object doInBackground(Object... params) {
		String requestString = ((String[]) params)[0];
		boolean enableSsl = true;
		boolean disableProxy = false;
		SocketClient socketClient = new SocketClient(
				this.context, 
				VTCid.configKeyOne, VTCid.configIntOne,
				enableSsl, disableProxy, 60000);

		return socketClient.send(requestString);
	}

	@Override
	final protected void onPostExecute(Object result) {
		String responseString = (String) result;
		DeviceUtil.dismissDialog(progressDialog);

		try {
			JSONObject json = new JSONObject(responseString);
			int errorCode = json.getInt("@_ErrorCode");
			// Description is read before the code is tested, so a reply lacking it goes to the
			// toast even on success.
			String descritionText = json.getString("Description");
			if (errorCode >= 0) {

				if (otpScreen.cancelMode) {
					((SecurityAccountActivity) context).onBackPressed();
				} else {
					if (!otpScreen.otpRequested) {
						otpScreen.otpRequested = true;
						// Here cancelMode is false and otpRequested was just set, so the effect
						// is: title and phone input hidden, OTP input shown.
						if (otpScreen.cancelMode) {
							if (otpScreen.otpRequested) {
								otpScreen.otpView.titleView.setVisibility(View.VISIBLE);
								otpScreen.otpView.phoneInput.setVisibility(View.GONE);
								otpScreen.otpView.otpInput.setVisibility(View.VISIBLE);
							} else {
								otpScreen.otpView.titleView.setVisibility(View.VISIBLE);
								otpScreen.otpView.phoneInput.setVisibility(View.GONE);
								otpScreen.otpView.otpInput.setVisibility(View.VISIBLE);
							}
						} else {
							if (otpScreen.otpRequested) {
								otpScreen.otpView.titleView.setVisibility(View.GONE);
								otpScreen.otpView.phoneInput.setVisibility(View.GONE);
								otpScreen.otpView.otpInput.setVisibility(View.VISIBLE);
							} else {
								otpScreen.otpView.titleView.setVisibility(View.VISIBLE);
								otpScreen.otpView.phoneInput.setVisibility(View.VISIBLE);
								otpScreen.otpView.otpInput.setVisibility(View.VISIBLE);
							}
						}

						otpScreen.otpView.phoneInput.setText("");
						otpScreen.otpView.otpInput.setText("");
					} else {
						((SecurityAccountActivity) context).onBackPressed();
					}
				}

			} else {
				otpScreen.otpView.messageView
				.setText(descritionText);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "Mất kết nối với máy chủ!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(this.context, null,
					"Xin vui lòng đợi trong giây lát", true);
	}
}
