/*
 * Runs one password-recovery request off the UI thread. A blocking progress dialog shows first,
 * then the request string goes out through SocketClient. The reply's status and description reach
 * the listener under the command number.
 */
package com.pelleren.vtcid.lib.activation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one password-recovery request and hands "@_ResponseStatus" and "Description" of the reply
 * to the step that started it, under the command number as id.
 */
final class RecoveryTask extends AsyncTask<String, Void, String> {
	private Activity activity;
	private IVTCid listener;
	private int command;
	private ProgressDialog progressDialog = null;

	RecoveryTask(Activity activity, IVTCid listener, int command) {
		this.activity = activity;
		this.listener = listener;
		this.command = command;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
	}

	@Override
	protected final String doInBackground(String... params) {
		// Only params[0] is sent; this call blocks for the whole socket round trip.
		return new SocketClient(activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(params[0]);
	}

	@Override
	protected final void onPostExecute(String response) {
		// The dialog closes before parsing, so it goes away even when the reply is unreadable.
		DeviceUtil.dismissDialog(progressDialog);
		try {
			// A missing or non-integer "@_ResponseStatus" throws and ends in the toast, while a
			// missing Description becomes "".
			JSONObject json = new JSONObject(response);
			listener.requestResult(command, json.getInt("@_ResponseStatus"), json.optString("Description"));
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
	}
}
