/*
 * Runs a registration account check off the UI thread. The first parameter is sent through a
 * SocketClient, and the JSON reply is handled on the UI thread. A positive status means the name
 * is taken, so the screen shows a suggestion. Otherwise the entered credentials are stored in
 * AccountStore and account opening starts.
 */
package com.pelleren.vtcid.lib.otp;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountCheckTask extends AsyncTask {
	private RegisterScreen registerScreen;
	private Activity activity;

	public AccountCheckTask(RegisterScreen rs, Activity act) {
		this.registerScreen = rs;
		activity = act;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		// Blocks in the background thread until the send returns, with 60000 passed as the timeout
		// argument.
		return new SocketClient(activity, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60000).send(requests[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;

		try {
			JSONObject jsonResponse = new JSONObject(response);
			int status = jsonResponse.getInt("@_ResponseStatus");
			if (status > 0) {
				Random r = new Random();
				// The suggestion appends a number from 0 to 99 to the typed name, so "nam" might
				// become "nam42".
				int rInt = r.nextInt(100);

				this.registerScreen.form.infoText
						.setText("Tên đăng nhập hoặc số điện thoại đã tồn tại trên hệ thống. Bạn có thể sử dụng tên: "
								+ this.registerScreen.form.usernameInput.getText()
										.toString() + rInt);
				DeviceUtil.dismissDialog(this.registerScreen.progressDialog);
			} else {
				// The name is trimmed but the password is not, so leading and trailing spaces in
				// the password are kept.
				AccountStore.accountName = this.registerScreen.usernameInput
						.getText().toString().trim();
				AccountStore.password = this.registerScreen.passwordInput
						.getText().toString();

				this.registerScreen.startOpenAccount(AccountStore.accountName,
						AccountStore.password);
			}
		} catch (JSONException e) {
			// If the reply is not valid JSON, the dialog is closed so the screen does not stay
			// blocked.
			DeviceUtil.dismissDialog(this.registerScreen.progressDialog);
			e.printStackTrace();
		}
	}
}
