/*
 * Sends one OTP verification request over SocketClient on a background thread and handles the
 * reply on the UI thread. A progress dialog is shown in onPreExecute and dismissed when the reply
 * arrives. The reply's "@_Ret" is copied into "@_ErrorCode". For login types 2 and 4, a
 * non-negative result updates the account and notifies the VTCid callback. Any other login type
 * forwards the JSON to the screen's listener. Parse or field errors end in a connection toast.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONObject;

/**
 * The raw AsyncTask type makes params and the result plain Objects, so both are cast by hand
 * below.
 */
final class LoginOtpTask extends AsyncTask {

	private ProgressDialog progressDialog = null;
	private LoginOtpScreen screen;
	private Activity activity;
	
	public LoginOtpTask(LoginOtpScreen screen, Activity activity) { 
		this.screen = screen;
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		
		// execute is called with a String[] as its varargs argument, so params is that array
		// itself and the cast holds.
		final String[] args = ((String[]) params);
		
		final SocketClient socketClient = new SocketClient(
				activity, VTCid.configKeyOne, VTCid.configIntOne,
				true, false, 60000);
		
		// The reply string becomes onPostExecute's argument. An empty string there means nothing
		// gets reported.
		return socketClient.send(args[0]);
	}

	@Override
	protected final void onPostExecute(Object response) {
		
		final String jsonText = (String) response;
		AccountModel account = VTCid.getInstance().getAccount();
		// The listener gets -1 by default, or 4 when finishOnLogin is set.
		int run = -1;
		
		// The activity is finished before the reply is parsed. The toasts below still use this
		// activity as their context.
		if (screen.finishOnLogin) {
			activity.finish();
			run = 4;
		} 
		
		// The dialog is dismissed first, whatever the reply holds.
		DeviceUtil.dismissDialog(progressDialog);

		// An empty reply skips everything: no callback and no toast.
		if (!jsonText.equals("")) {
			
			JSONObject jsonObject;
			
			try {
			
				jsonObject = new JSONObject(jsonText);
				// A missing "@_Ret" or "info" throws and ends up in the catch toast, even for the
				// listener branch, which never reads info.
				int ret = jsonObject.getInt("@_Ret");
				jsonObject.put("@_ErrorCode", ret);
				JSONObject info = jsonObject.getJSONObject("info");

				if (VTCid.loginType == 2 || VTCid.loginType == 4) {
					// facebook login
					if (ret >= 0) {
						account.setTotalVcoinPayment(info.getInt("@_VcoinPayment"));
						account.setTotalStarBalance(info.getLong("StarBalance"));
						account.setAccessToken(info.getString("@_AccessToken"));

						IVTCid callback = VTCid.getInstance().getCallback();
						if (callback != null) {
							// The callback receives the full reply, including the added
							// "@_ErrorCode".
							callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, jsonObject.toString());
						}
					
					} else {
						
						Toast.makeText(activity, "Login facebook lỗi", 
						Toast.LENGTH_SHORT).show();
					}
				
				} else {
						
					// The result code passed here is the run value worked out above, not ret.
					if (screen.listener != null) {
						screen.listener.requestResult(VTCid.AUTHENTICATE_OTP, run, jsonObject.toString());
					
					} else {
							
						Toast.makeText(activity, "Vui lòng thực hiện đăng nhập lại!", 
						Toast.LENGTH_LONG).show();
					}
				}
				
			} catch (Exception ex) {
				// This also catches exceptions thrown from inside the callback or listener.
				Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
			}
		
		}

	}

	@Override
	protected final void onPreExecute() {
		// The field starts as null on each new task, so each execution shows one dialog.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(
					activity, null,
					"Xin vui lòng đợi trong giây lát",
					true);
		}
	}

}
