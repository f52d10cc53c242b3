/*
 * Click handler that sets the form's authChannel to "TOKEN". SmsChannelListener writes "SMS" to
 * the same field.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

public final class TokenChannelListener implements View.OnClickListener {
    final TopupForm form;

    public TokenChannelListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        form.authChannel = "TOKEN";
    }

}
