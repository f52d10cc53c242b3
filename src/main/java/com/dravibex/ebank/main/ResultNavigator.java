/*
 * Response listener that treats the request code as a menu id. It stores the id in pendingMenuId
 * and passes it, together with the response data, to handleMenuAction.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.ResponseListener;

public final class ResultNavigator implements ResponseListener
{
	final MainActivity mainActivity;
	
	public ResultNavigator(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onResponse(int requestCode, String jsonData) {
		MainActivity.pendingMenuId = requestCode;
		mainActivity.handleMenuAction(null, requestCode, jsonData,0);//xu ly menu nay
	}
}
