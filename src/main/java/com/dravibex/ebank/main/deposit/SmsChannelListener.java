/*
 * Click handler that sets the form's authChannel to "SMS". TokenChannelListener writes "TOKEN" to
 * the same field.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

public final class SmsChannelListener implements View.OnClickListener {
    final TopupForm form;

    public SmsChannelListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        form.authChannel = "SMS";

    }
}
