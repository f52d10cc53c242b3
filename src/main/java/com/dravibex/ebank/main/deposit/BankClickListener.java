/*
 * Opens the bank-selection dialog built from the form's bankNames, with form.optionListener as the
 * callback. That listener treats action code 128 as a bank pick.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.util.EbankUtils;

public final class BankClickListener implements View.OnClickListener {

    final TopupForm form;

    public BankClickListener(TopupForm form) {
        this.form = form;
    }

     @Override
     public final void onClick(View v) {
         EbankUtils.showPriceDialogWithSelection(
                 form.activity, EbankUtils.toServiceList(form.bankNames),
                 form.optionListener, "CHỌN NGÂN HÀNG", AppState.featureCodes);
     }
}
