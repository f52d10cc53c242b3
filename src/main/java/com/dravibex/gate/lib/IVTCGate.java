/*
 * Callback that gate tasks are given to report a request code and its data.
 */
package com.dravibex.gate.lib;

public interface IVTCGate {

	public void requestResult(int requestCode, String data);

}
