package com.dravibex.gate.lib.model;

/**
 * AddTokenListener describes actions
 */
public interface AddTokenListener {
	/**
	 * This is a function which returns the result of add token request
	 *
	 * @param returnCode
	 *            0 is success; -1 is wrong
	 * @param notifyNote
	 *            The note the AddToken request was made with
	 */
	public void requestResult(int returnCode, int notifyNote);
}
