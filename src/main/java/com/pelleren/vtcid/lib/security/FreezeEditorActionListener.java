package com.pelleren.vtcid.lib.security;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener for freeze/unfreeze (handles the Done action)
 */
final class FreezeEditorActionListener implements TextView.OnEditorActionListener {
    
    private StarFreezeController controller;
    
    FreezeEditorActionListener(StarFreezeController controller) {
        this.controller = controller;
    }
    
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning false on a validation failure lets the keyboard run its default Done
            // behavior.
            return controller.submit();
        }
        return false;
    }
}
