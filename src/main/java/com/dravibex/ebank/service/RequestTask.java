package com.dravibex.ebank.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dravibex.ebank.main.model.account.JsonPoster;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

/**
 * Posts one request of the older screens (to the path given after it, else its "pathname") with a waiting dialog, and
 * hands the reply to the callback under the request type.
 */
public class RequestTask extends AsyncTask<String, Void, String> {

	private Activity activity;
	private int type;
	private ResponseListener callback;
	private ProgressDialog dialog;

	public RequestTask(Activity activity, int type, ResponseListener callback) {
		this.activity = activity;
		this.type = type;
		this.callback = callback;
	}

	/** Dialogs of a tab's screen go on its Home, whose window they can attach to. */
	private Activity host() {
		// Falls back to the activity itself when it has no parent.
		return activity.getParent() != null ? activity.getParent() : activity;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(host(), "", "Đang xử lý...");
	}

	@Override
	protected String doInBackground(String... params) {
		// A second parameter overrides the path, as in execute(json, "/topup/vcoinbycard").
		return JsonPoster.postJson(params.length > 1 ? params[1] : EbankUtils.getPathnameFromJson(params[0]), params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Dismissed before any branch, so the waiting dialog never stays up.
		dialog.dismiss();
		// Either error key means there is no usable reply; the callback is then not called.
		if (result.equals(EbankUtils.errorNetworkKey) || result.equals(EbankUtils.errorDataKey)) {
			EbankUtils.showNoteDialog(host(), "Vui lòng kiểm tra lại kết nối Internet của bạn!");
			return;
		}
		// The callback gets the type given to the constructor, not a server code.
		callback.onResponse(type, result);
	}
}
