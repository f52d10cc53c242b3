package com.dravibex.ebank.main.util;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog the button sits in.
 */
final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(Dialog owner) {
        this.dialog = owner;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
