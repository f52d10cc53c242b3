package com.dravibex.ebank.main.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dravibex.ebank.main.fontface.CustomEditText;

/**
 * The search field also takes a number typed by hand: tapping it while it holds a phone number
 * (digits only, 9 to 11 of them) hands that number to the callback and closes the dialog.
 */
final class SearchClickListener implements View.OnClickListener {
    private final CustomEditText searchKey;
    private final Activity activity;
    private final PhoneCallback callback;
    private final Dialog dialog;

    SearchClickListener(CustomEditText field, Activity owner, PhoneCallback phoneCallback, Dialog searchDialog) {
        this.searchKey = field;
        this.activity = owner;
        this.callback = phoneCallback;
        this.dialog = searchDialog;
    }

    @Override
    public final void onClick(View v) {
        String number = searchKey.getText().toString().trim();
        // Any other text does nothing, and the dialog stays open for searching.
        if (EbankUtils.matchesRegex(number, "[0-9]{9,11}")) {
            // The keyboard is hidden before the number is handed over and the dialog closes.
            EbankUtils.hideKeyboard(activity);
            callback.onPhoneSelected(number);
            dialog.dismiss();
        }
    }
}
