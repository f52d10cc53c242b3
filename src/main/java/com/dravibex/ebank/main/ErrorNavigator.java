package com.dravibex.ebank.main;

/**
 * Sends errors to menu id 99, passing the message and network status in place of JSON data.
 */
public final class ErrorNavigator
{
	final MainActivity mainActivity;
	
	public ErrorNavigator(MainActivity paramMainActivity) {
		mainActivity = paramMainActivity;
	}
	
	public final void handlePayment(String errMsg, int netStatus)
	{
		MainActivity.pendingMenuId = 99;
		mainActivity.handleMenuAction(null, MainActivity.pendingMenuId, errMsg, netStatus);//xu ly menu nay
	}
}
