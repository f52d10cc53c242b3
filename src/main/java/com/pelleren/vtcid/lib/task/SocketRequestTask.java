/*
 * Runs one request on the AsyncTask background thread. The first string in params goes over TLS
 * with hashed replies and a 60000 ms timeout to the host and port read from system properties,
 * which default to VTCid.serverHost and 42358. The reply string then goes to the registered
 * callback on the UI thread.
 */
package com.pelleren.vtcid.lib.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;

/**
 * Tao tac vu (task) goi giao dinh TCP gui len server
 *
 */

public final class SocketRequestTask extends AsyncTask
{
    private Context context;

    public SocketRequestTask(Context context)
	{
		this.context = context;
	}

    @Override
    protected final Object doInBackground(Object... params)
	{
		// The params array itself must be a String[] at runtime, or the cast fails.
		return new SocketClient(this.context, 
				System.getProperty("vtcid.bet.host", VTCid.serverHost), Integer.getInteger("vtcid.bet.port", 42358), true, true, 60000).send(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		IVTCid callback = VTCid.getInstance().getCallback();
		if (callback != null) {
			// Any reply, including the empty string that SocketClient returns on failure, is
			// reported as SET_BET with RESULT_OK.
			callback.requestResult(VTCid.SET_BET, Activity.RESULT_OK, (String) result);
		}
	}
}
