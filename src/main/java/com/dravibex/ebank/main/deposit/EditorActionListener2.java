package com.dravibex.ebank.main.deposit;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the form when the IME action id is 6 (EditorInfo.IME_ACTION_DONE). It returns true only
 * in that case, which consumes the event.
 */
final class EditorActionListener2 implements TextView.OnEditorActionListener {

    final TopupForm form;

    EditorActionListener2(TopupForm form) {
        this.form = form;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event) {

        if (action == 6) {
            form.submit();
            return true;
        }

        return false;
    }
}
