package com.dravibex.gate.lib.task;

import android.os.AsyncTask;

import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one VTCGate JSON request (its "servicename" tells the service apart) and hands the reply,
 * or VTCGate.msgConnect / msgData on failure, to the listener under the task's request code.
 */
abstract class GateTask extends AsyncTask<String, Void, String> {

	/** The gate's address is a setting ("vtcgate.api"), like the e-bank API's. */
	static final String SETTING = "vtcgate.api";

	private final IVTCGate listener;
	private final int requestCode;

	GateTask(IVTCGate listener, int requestCode) {
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection;
		try {
			// An unset setting gives an empty URL, which fails here and returns msgConnect.
			connection = (HttpURLConnection) new URL(System.getProperty(SETTING, "")).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// 15 s each for connecting and reading. A connect failure gives msgConnect, a read
			// timeout gives msgData.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			// Only the first parameter is sent, so execute must be given the JSON body.
			writer.write(params[0]);
			writer.close();
		} catch (IOException e) {
			return VTCGate.msgConnect;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			// readLine drops line breaks, so a multi-line reply arrives joined on one line.
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return body.toString();
		} catch (IOException e) {
			// Also covers HTTP error statuses, because getInputStream throws on those.
			return VTCGate.msgData;
		} finally {
			connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String body) {
		// Runs on the UI thread. The body is either the reply or one of the two failure messages.
		listener.requestResult(requestCode, body);
	}
}
