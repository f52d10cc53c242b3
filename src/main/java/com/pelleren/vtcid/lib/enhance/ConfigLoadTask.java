package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the meta server for the game info (GetGameInfo) and hands the reply text to the callback
 * with action 9.
 */
public final class ConfigLoadTask extends MetaServerTask<Activity> {

	/**
	 * May be null; the reply is then dropped after the check.
	 */
	private IVTCid callback;

	public ConfigLoadTask(Activity activity, IVTCid callback) {
		super(activity);
		this.callback = callback;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// The parsed object is thrown away; this only decides whether the toast is shown.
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
