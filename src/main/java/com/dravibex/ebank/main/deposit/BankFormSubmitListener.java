/*
 * Runs TopupForm.submit on each click of the view it is attached to. That method validates the
 * form and sends the verify request.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

public final class BankFormSubmitListener implements View.OnClickListener {
    final TopupForm form;

    public BankFormSubmitListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        form.submit();
    }
}
