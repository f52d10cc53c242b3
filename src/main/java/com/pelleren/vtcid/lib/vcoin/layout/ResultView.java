/*
 * Shows a result message on a PaymentFormView, whose complete button gets a ResultClickListener.
 * Constructing it sets VTCPaymentActivity.mode to 31. getView returns the form's root layout, for
 * example for setContentView.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;

public final class ResultView {
    private PaymentFormView layout;

    public ResultView(Context ctx, String resultText) {
        VTCPaymentActivity.mode = 31;
        layout = new PaymentFormView(ctx);
        layout.messageView.setText(resultText);
        layout.completeButton.setOnClickListener(new ResultClickListener(this, ctx));
    }

    public final View getView() {
        return layout.rootLayout;
    }
}
