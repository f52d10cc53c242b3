package com.dravibex.gate.lib.model;

/**
 * AysaddToken describes actions
 */
public interface AysaddToken {
	/**
	 * This is a function which returns the result of add token request
	 *
	 * @param returnCode
	 *            0 is success; -1 is wrong
	 * @param product
	 *            The information of AddToken request
	 */
	public void requestResult(int returnCode, int product);
}
