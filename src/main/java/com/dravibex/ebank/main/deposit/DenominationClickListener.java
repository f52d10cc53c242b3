/*
 * Opens a string-list dialog of the given denomination options, titled for choosing a face value.
 * The supplied AmountSelectListener is the selection callback, and it stores the choice in the
 * form.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

public final class DenominationClickListener implements View.OnClickListener {
    final TopupForm form;
    private final AmountSelectListener listener;
    private final List options;

    public DenominationClickListener(TopupForm form, List options, AmountSelectListener listener) {
        this.form = form;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        EbankUtils.showStringListDialog(this.form.activity, this.options, listener, "Chọn mệnh giá");
    }

}
