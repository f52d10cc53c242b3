/*
 * Click handler that forwards the check-button press to the fragment's onCheckClicked, where the
 * login and input checks take place.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;

final class CheckButtonClickListener implements View.OnClickListener
{
	final SetTopBoxCheckFragment checkFragment;
	
	CheckButtonClickListener(SetTopBoxCheckFragment fragment)
	{
		checkFragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		checkFragment.onCheckClicked();
	}
}
