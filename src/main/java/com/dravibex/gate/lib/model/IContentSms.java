package com.dravibex.gate.lib.model;

/**
 * IContentSms describes actions
 */
public interface IContentSms {
	/**
	 * This is a function which returns the result of vtc gate request
	 *
	 * @param stringResult
	 *            The information of Content Sms request
	 */
	public void onResult(String stringResult);
}
