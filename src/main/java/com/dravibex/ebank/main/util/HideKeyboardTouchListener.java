package com.dravibex.ebank.main.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the soft keyboard when a view other than a text field is touched; the touch is not
 * consumed.
 */
final class HideKeyboardTouchListener implements View.OnTouchListener {
    private final Activity activity;

    HideKeyboardTouchListener(Activity owner) {
        this.activity = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EbankUtils.hideKeyboard(activity);
        // Returning false lets the touched view still handle the touch normally.
        return false;
    }
}
