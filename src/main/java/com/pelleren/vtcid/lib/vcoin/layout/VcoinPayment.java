/*
 * Coordinates the SMS top-up flow. The constructor builds the options screen and wires both pack
 * buttons, and showPhoneDialog opens the phone-number dialog for the chosen short code. The
 * package-private context, dialog and selectedPack fields are shared with the listeners and
 * SmsSendTask. lastResult is static, so the latest success view can outlive this object.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.common.UiFactory;

public final class VcoinPayment {
    public static ResultView lastResult = null;

    private PaymentOptionsView optionsView;
    Context context;
    /**
     * Replaced each time showPhoneDialog runs. DismissClickListener and SmsSendTask close
     * whichever dialog it holds at that moment.
     */
    Dialog dialog = null;
    /**
     * 0 for the small pack and 1 for the large pack, set by the pack click listeners.
     */
    int selectedPack = 0;

    public VcoinPayment(Context ctx) {
        context = ctx;
        // Constructing the manager sets the payment activity's mode to 3.
        VTCPaymentActivity.mode = 3;
        optionsView = new PaymentOptionsView(ctx);
        optionsView.smallPackButton.setOnClickListener(new SmallPackClickListener(this, ctx));
        optionsView.largePackButton.setOnClickListener(new LargePackClickListener(this, ctx));
    }

    public final View getView() {
        return optionsView.root;
    }

    public final void showPhoneDialog(Context ctx, String shortCode) {
        PhoneInputForm form = new PhoneInputForm(ctx);
        EditText phoneInput = form.phoneInput;
        // The dialog is created and shown before the button listeners are attached.
        dialog = UiFactory.createDialogFrame(ctx, form.root);
        dialog.show();
        form.cancelButton.setOnClickListener(new DismissClickListener(this));
        form.sendButton.setOnClickListener(
                new SendSmsClickListener(this, phoneInput, ctx, shortCode));
    }
}
