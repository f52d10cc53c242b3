/*
 * Runs a star exchange request off the UI thread and applies the server's answer on the UI thread.
 * doInBackground sends the first string parameter through a SocketClient and returns its reply.
 * onPostExecute parses that reply as JSON; on status 0 it updates the shared account's balances,
 * notifies the callback and closes the activity. A non-zero status only shows a message in
 * messageView, and an empty reply reports code 0 to the callback.
 */
package com.pelleren.vtcid.lib.api;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class StarExchangeTask extends AsyncTask {
	private Activity activity			= null;
	private IVTCid callback			    = null;
	private TextView messageView		= null;
	
	public StarExchangeTask(Activity activity, TextView messageView, IVTCid callback){
		this.activity		= activity;
		this.callback		= callback;
		this.messageView	= messageView;
	}
	
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		// Callers must execute the task with String arguments; only the first one is sent.
		String param1 		= ((String[])paramArrayOfObject)[0];
		SocketClient client = new SocketClient(this.activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000);
		return client.send(param1);
	}
	
	protected final void onPostExecute(Object paramObject) {
		String result = (String)paramObject;
		// An empty reply is treated as a failed request and is not parsed.
		if(!result.equals("")) {
			try {
				JSONObject jsonResponse = new JSONObject(result);
				int responseCode	    = jsonResponse.getInt("@_ResponseStatus");
				
				// check response code from server
				if(responseCode == 0) {
					// update account info
					AccountModel accountInfo = VTCid.getInstance().getAccount();
					if(accountInfo != null) {
						accountInfo.setTotalVcoinPayment(jsonResponse.getInt("@_VcoinBalance"));
						accountInfo.setTotalStarBalance(jsonResponse.getInt("@_StarBalance"));
					}
					
					// The callback receives request code 18, then -1 with the raw JSON on success
					// or 0 with an empty string on an empty reply; it is not called when the
					// status is non-zero.
					if(callback != null)
						this.callback.requestResult(18, -1, result);
					Toast.makeText(this.activity, "Đổi sang Sao thành công!.", Toast.LENGTH_SHORT).show();
					// The activity is closed only after the callback and toast, so the result is
					// delivered before it goes away.
					this.activity.finish();
				} else {
					messageView.setText("Đổi sang Sao không thành công!");
				}
			} catch(JSONException e) {
				Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			if(callback != null)
				this.callback.requestResult(18, 0, "");
		}
	}
}
