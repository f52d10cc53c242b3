/*
 * Sends an account-opening request while a progress dialog is shown, then reads @_ResponseStatus
 * from the JSON reply. A non-negative status replaces the activity's content with a new
 * RegisterSuccessScreen; a negative one shows the server's Description in a toast. After a parsed
 * reply the listener gets action 2 with RESULT_OK or RESULT_CANCELED.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.otp.RegisterScreen;
import com.pelleren.vtcid.lib.otp.RegisterSuccessScreen;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenAccountTask extends AsyncTask {

	private Activity activity; // source activity
	private IVTCid listener; // callback listener
	/**
	 * Either handed in by the caller or, when that is null, created in onPreExecute; it is
	 * dismissed once the reply arrives.
	 */
	private ProgressDialog progressDialog = null;

	public OpenAccountTask(IVTCid cb, Activity act, ProgressDialog dialog) {
		activity = act;
		listener = cb;
		progressDialog = dialog;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(activity, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);
	}

	private void notifyListener(int resultCode, String message) {
		if (listener != null) {
			listener.requestResult(2, resultCode, message);
		}

	}

	@Override
	protected void onPreExecute() {
		// Reuses a dialog the caller already shows instead of stacking a second one.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(activity, "",
					"Vui lòng đợi trong giây lát", true);
		}

	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		// dismiss dialog
		DeviceUtil.dismissDialog(progressDialog);
		// An empty reply dismisses the dialog but never notifies the listener.
		if (!json.equals("")) {
			try {

				JSONObject object = new JSONObject(json);
				int result = object.getInt("@_ResponseStatus");
				if (result >= 0) {
					// success, show the registration screen
					RegisterScreen.successScreen = new RegisterSuccessScreen(activity);
					// Stored statically on RegisterScreen so that other code can reach the
					// registration screen.
					activity.setContentView(RegisterScreen.successScreen
							.getRootView());
				} else {
					// If Description is missing this throws, so the catch sends RESULT_CANCELED
					// with the fallback text instead.
					Toast.makeText(activity, object.getString("Description"),
							Toast.LENGTH_SHORT).show();
				}
				// the listener is notified in either case: the server's reply, with RESULT_OK on success
				notifyListener(result >= 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, json);
			} catch (JSONException e) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
				// Here the message is fixed text, not the server's reply.
				notifyListener(Activity.RESULT_CANCELED, "Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại.");

			}

		}
	}

}
