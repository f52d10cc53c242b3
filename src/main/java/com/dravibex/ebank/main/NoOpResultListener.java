/*
 * Response listener that ignores every response; the activity reference it keeps is never read
 * here.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.ResponseListener;

public final class NoOpResultListener implements ResponseListener
{
	final MainActivity mainActivity;
	
	public NoOpResultListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onResponse(int requestCode, String jsonData) {

	}
}
