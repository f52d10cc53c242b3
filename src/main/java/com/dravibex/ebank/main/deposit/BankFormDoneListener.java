package com.dravibex.ebank.main.deposit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the form when the IME action id is EditorInfo.IME_ACTION_DONE. It returns true only
 * in that case, which consumes the event.
 */
final class BankFormDoneListener implements TextView.OnEditorActionListener {

    final TopupForm form;

    BankFormDoneListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event) {

        // A hardware Enter arrives with a different action id, so it is not handled here and falls
        // through to false.
        if (action == EditorInfo.IME_ACTION_DONE) {
            form.submit();
            return true;
        }

        return false;
    }
}
