package com.dravibex.ebank.main;

/**
 * Sends a payment that needs a one-time code to menu id 99, the ODP screen, with the request JSON
 * and the request code it is re-posted with.
 */
public final class OdpNavigator
{
	final MainActivity mainActivity;
	
	public OdpNavigator(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	public final void handlePayment(String requestJson, int keyOption)
	{
		// Stored before the call, which receives the same value.
		MainActivity.pendingMenuId = 99;
		// keyOption is the request code the payment is re-posted with; BuyCardConfirmActivity
		// passes 6.
		mainActivity.handleMenuAction(null, MainActivity.pendingMenuId, requestJson, keyOption);//xu ly menu nay
	}
}
