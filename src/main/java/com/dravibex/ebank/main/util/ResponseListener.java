package com.dravibex.ebank.main.util;

/**
 * Receives the result of a request: the request code and the reply body.
 */
public interface ResponseListener {
	/**
	 * code is the request type given to RequestTask, not an HTTP status; data is the raw reply
	 * body.
	 */
	void onResponse(int code, String data);
}
