package com.dravibex.ebank.main.deposit;

import android.view.View;

/**
 * Sends the form when the button is clicked.
 */
public final class SubmitClickListener2 implements View.OnClickListener {
    final TopupForm form;

    public SubmitClickListener2(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        form.submit();
    }
}
