/*
 * Click handler that does nothing once an account exists; otherwise it asks the main navigator for
 * menu id 10, which MainNavigator turns into startLogin.
 */
package com.dravibex.ebank.main;

import android.view.View;

final class LoginRequiredClickListener implements View.OnClickListener
{
	final MainActivity mainActivity;
	
	LoginRequiredClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;		
	}
	
	@Override
	public final void onClick(View v) {
		if (MainActivity.application.getAccount() == null)
		{
			MainActivity.navigator.navigate(null, 10);
		}
	}
}
