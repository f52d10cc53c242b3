/*
 * Receives the denomination chosen in the amount dialog and writes it into the shared TopupForm.
 * The raw string becomes amountText, which submit later parses, and the coin and price labels are
 * refreshed.
 */
package com.dravibex.ebank.main.deposit;

import android.graphics.Color;

import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.OnValueSelectedListener;

public final class AmountSelectListener implements OnValueSelectedListener {

    final TopupForm form;

    public AmountSelectListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onValueSelected(String value) {

        form.amountText = value;

        // Integer division by 1000 rounds down, so "50000" shows 50 and "1500" shows 1. A
        // non-numeric value makes parseLong throw NumberFormatException.
        form.amountLabel.setText(String.valueOf(Long.parseLong(value) / 1000L) + " Vcoin");
        form.priceLabel.setText(EbankUtils.formatAmount(Long.parseLong(value)));
        form.priceLabel.setTextColor(Color.parseColor("#515151"));
    }
}
