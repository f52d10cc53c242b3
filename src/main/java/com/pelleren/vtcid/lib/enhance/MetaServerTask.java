package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.SocketClient;

/**
 * Sends one request (its first parameter) to the meta server for the activity that started it; the
 * subclass reads the reply in onPostExecute.
 */
abstract class MetaServerTask<A extends Activity> extends AsyncTask<String, Void, String> {

	/**
	 * Gives the socket its context, and lets subclasses show toasts and send results.
	 */
	final A activity;

	MetaServerTask(A activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Only params[0] is sent, so execute() with no argument throws
		// ArrayIndexOutOfBoundsException. Runs off the main thread.
		return new SocketClient(this.activity, VTCid.configKeyTwo, VTCid.configIntTwo, true, false, 60000).send(params[0]);
	}
}
