package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the meta server for the game info (GetGameInfo) and hands the reply text to the callback
 * with action 9.
 */
public final class ConfigLoadTask extends AsyncTask<String, Void, String> {

	private Activity activity;
	private IVTCid callback;

	public ConfigLoadTask(Activity activity, IVTCid callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		return new SocketClient(this.activity, VTCid.configKeyTwo, VTCid.configIntTwo, true, false, 60000).send(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			new JSONObject(result);
		} catch (JSONException e) {
			Toast.makeText(this.activity, "Mất kết nối với máy chủ!", Toast.LENGTH_SHORT).show();
		}
		// The reply goes on as it is; the callback's own parse handles a bad one.
		if (this.callback != null) {
			this.callback.requestResult(9, Activity.RESULT_OK, result);
		}
	}
}
