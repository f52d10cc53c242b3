/*
 * Asks for a bank first while serviceType is still -1. Otherwise it opens the payment-method
 * dialog: service type 8 lists serviceMethodNames and every other type lists bankMethodNames. Code
 * 129 matches the method branch of OptionSelectListener.onSelect.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

public final class MethodClickListener implements View.OnClickListener {
    final TopupForm form;

    public MethodClickListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        if (form.serviceType == -1) {
            EbankUtils.showNoteDialog(form.activity, "Vui lòng chọn ngân hàng");

        } else if (form.serviceType == 8) {
            EbankUtils.showPriceDialog(
                    129, form.activity, EbankUtils.toServiceList(form.serviceMethodNames),
                    form.optionListener, "Chọn phương thức thanh toán");

        } else {
            EbankUtils.showPriceDialog(
                    129, form.activity, EbankUtils.toServiceList(form.bankMethodNames),
                    form.optionListener, "Chọn phương thức thanh toán");
        }
    }
}
