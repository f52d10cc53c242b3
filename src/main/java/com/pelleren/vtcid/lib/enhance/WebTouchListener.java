/*
 * On touch down and up, gives the touched view focus if it lacks it. Returning false leaves the
 * event for the view's own handling.
 */
package com.pelleren.vtcid.lib.enhance;

import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener {
	WebTouchListener(WebViewLayout wvl) {

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (v.hasFocus() == false)
				v.requestFocus();
			break;
		default:
			break;
		}
		return false;
	}
}
