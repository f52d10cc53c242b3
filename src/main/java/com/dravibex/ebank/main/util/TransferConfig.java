package com.dravibex.ebank.main.util;

/**
 * Transfer limits and fees from /account/transfer (or the offline copy "/VtcID/Tranfer").
 */
public class TransferConfig {
	/**
	 * Values as read from the server reply or from its offline copy.
	 */
	public int min;
	public int max;
	public int commissionByPercent;
	public int commissionByVcoin;
}
