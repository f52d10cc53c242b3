/*
 * Sends one request through a SocketClient built with no context, then hands the raw reply, empty
 * or not, to the listener as action 20 with status -1. The listener must be non-null.
 */
package com.pelleren.vtcid.lib.api;

import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;

public final class ServiceRequestTask extends AsyncTask {

	private IVTCid listener = null; // callback listener

	public ServiceRequestTask(IVTCid cb) {
		listener = cb;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] requests = (String[]) params;
		SocketClient client = new SocketClient(null, VTCid.configKeyOne,
				VTCid.configIntOne, true, false, 60 * 1000);
		return client.send(requests[0]);
	}

	@Override
	protected void onPostExecute(Object response) {
		String json = (String) response;
		listener.requestResult(20, -1, json);
	}

}
