/*
 * Response listener that takes the response string as the new shared title and shows it in the
 * action bar, whatever the request code is.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

public final class MessageResultListener implements ResponseListener
{
	MainActivity mainActivity;
	
	@Override
	public final void onResponse(int requestCode, String selectedItem) {
		MainActivity.currentTitle = selectedItem;
		EbankUtils.setActionBarTitle(MainActivity.currentTitle,mainActivity);
	}
}
