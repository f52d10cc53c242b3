/*
 * Downloads a JSON server list over HTTP off the UI thread. Back on the UI thread, it picks one
 * random number and uses it to choose entries from two arrays. The first api_server entry whose
 * range covers the number sets VTCid's configKeyOne and configIntOne, which the socket tasks read;
 * the first matching meta_server entry sets configKeyTwo and configIntTwo. A failed download or
 * bad JSON leaves the earlier values in place.
 */
package com.pelleren.vtcid.lib.api;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches server configuration from the external server
 */
public final class ServerConfigTask extends AsyncTask {

	private static String fetchServerList() {
		// Stays empty on any download failure; the empty string then fails JSON parsing below.
		String result = "";
		try {
			result = ApiRequests.httpGetContent(
					"https://downloads.example/config/servers.txt").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchServerList();
	}

	@Override
	protected void onPostExecute(Object result) {
		String json = (String) result;
		// pick a random slot between 1 and 99 to choose a server range
		double ranging = Math.random() * 99;
		ranging++;
		int range = (int) ranging;
		// Any error in here, including one from an empty download, is swallowed, and values
		// already assigned stay; e.g. an api server can be set without a meta server.
		try {
			// try to read
			JSONObject jTransStatus = new JSONObject(json);
			JSONArray jServers = jTransStatus.getJSONArray("api_server");
			for (int i = 0; i < jServers.length(); i++) {
				JSONObject server = jServers.getJSONObject(i);
				String value = server.getString("range");
				// Ranges are inclusive "start-end" text, e.g. "1-50" matches 1 through 50; the
				// break makes the first matching entry win.
				String[] arr = value.split("-");
				int start = Integer.parseInt(arr[0]);
				int end = Integer.parseInt(arr[1]);
				if (range >= start && range <= end) {
					// set the host and port
					VTCid.configKeyOne = server.getString("host");
					VTCid.configIntOne = Integer
							.parseInt(server.getString("port"));
					break;
				}
			}
			// parse meta server

			jServers = jTransStatus.getJSONArray("meta_server");
			for (int i = 0; i < jServers.length(); i++) {
				JSONObject server = jServers.getJSONObject(i);
				String value = server.getString("range");
				String[] arr = value.split("-");
				int start = Integer.parseInt(arr[0]);
				int end = Integer.parseInt(arr[1]);
				if (range >= start && range <= end) {
					// set the host and port
					VTCid.configKeyTwo = server.getString("host");
					VTCid.configIntTwo = Integer.parseInt(server
							.getString("port"));
					break;
				}
			}
		} catch (Exception ex) {
			// do nothing here
		}
	}
}
