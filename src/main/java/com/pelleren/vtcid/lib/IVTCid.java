/*
 * Receives results as an action code, a status and a data string.
 */
package com.pelleren.vtcid.lib;

public interface IVTCid {

	void requestResult(int action, int status, String data);

}
