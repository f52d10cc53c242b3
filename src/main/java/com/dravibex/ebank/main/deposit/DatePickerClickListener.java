/*
 * Shows a new DatePickerFragment bound to the form's dateLabel, so the picked month and year are
 * written back into that label. Each click creates a fresh fragment under the tag "datePicker".
 */
package com.dravibex.ebank.main.deposit;

import android.support.v4.app.FragmentManager;
import android.view.View;

public final class DatePickerClickListener implements View.OnClickListener {
    final TopupForm form;
    private final FragmentManager fragmentManager;

    public DatePickerClickListener(TopupForm form, FragmentManager fragmentManager) {
        this.form = form;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        DatePickerFragment datePickerFragment = new DatePickerFragment(form.dateLabel);
        datePickerFragment.show(fragmentManager, "datePicker");
    }
}
