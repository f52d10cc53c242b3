package com.pelleren.vtcid.lib.facebook;

/**
 * Callback for open-id requests, passing an action code, a status and the raw response text.
 */
public interface IVTCOpenId {

	void requestResult(int action, int status, String data);

}
