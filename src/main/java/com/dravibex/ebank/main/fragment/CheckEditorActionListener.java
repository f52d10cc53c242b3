/*
 * Editor-action listener that treats the keyboard's Done action like the check button: it calls
 * onCheckClicked, hides the soft keyboard and reports the event as handled. For any other action
 * it returns false, so the default handling goes ahead.
 */
package com.dravibex.ebank.main.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class CheckEditorActionListener implements TextView.OnEditorActionListener
{
	final SetTopBoxCheckFragment checkFragment;
	
	CheckEditorActionListener(SetTopBoxCheckFragment fragment)
	{
		checkFragment = fragment;		
	}
	
	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			checkFragment.onCheckClicked();
			((InputMethodManager) checkFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
		                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			handled = true;
		}
		return handled;
	}
}
