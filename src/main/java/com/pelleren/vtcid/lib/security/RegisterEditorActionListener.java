/*
 * Lets the IME done key on the SmsPlusController screen call its submit() and return that result.
 * Any other editor action returns false, so the IME keeps its default handling.
 */
package com.pelleren.vtcid.lib.security;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Only submit() is called on it.
     */
    private SmsPlusController registerScreen;

    RegisterEditorActionListener(SmsPlusController smsPlusController) {
        this.registerScreen = smsPlusController;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The return value of submit tells the IME whether the action was consumed.
            return registerScreen.submit();
        }
        return false;
    }
}
