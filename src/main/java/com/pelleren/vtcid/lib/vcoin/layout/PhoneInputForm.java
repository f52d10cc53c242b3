/*
 * Builds the content of the phone-number dialog shown before an SMS top-up: a titled card holding
 * a warning, a digits-only phone field and a row with Cancel and Send buttons. root and the header
 * view go to UiFactory.wrapInCard, and the body is added to the card it returns. VcoinPayment puts
 * root into a dialog and wires both buttons, so the form itself stores and validates nothing.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

import java.util.Locale;

/**
 * Dialog nhập số điện thoại trước khi tạo giao dịch SMS.
 */
public final class PhoneInputForm {
    public LinearLayout root;

    public EditText phoneInput;
    public Button cancelButton;
    public Button sendButton;

    public PhoneInputForm(Context ctx) {
        // No layout params or orientation are set on root here. It is handed straight to
        // wrapInCard.
        root = new LinearLayout(ctx);

        TextView headerView = new TextView(ctx);
        LinearLayout card = UiFactory.wrapInCard(root, headerView);
        // Locale.ENGLISH makes the upper-casing independent of the device locale. The text can be
        // set after wrapInCard because the same view object is kept.
        headerView.setText("Nạp bằng tin nhắn".toUpperCase(Locale.ENGLISH));

        LinearLayout body = new LinearLayout(ctx);
        // The body fills the card, with 5dp side margins and 10dp top and bottom margins.
        LinearLayout.LayoutParams bodyLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        bodyLP.setMargins(UiFactory.dpToPx(5, ctx), UiFactory.dpToPx(10, ctx),
                UiFactory.dpToPx(5, ctx), UiFactory.dpToPx(10, ctx));
        body.setLayoutParams(bodyLP);
        body.setOrientation(LinearLayout.VERTICAL);
        card.addView(body);

        LinearLayout.LayoutParams fieldLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fieldLP.setMargins(UiFactory.dpToPx(5, ctx), UiFactory.dpToPx(5, ctx),
                UiFactory.dpToPx(5, ctx), 0);

        TextView warning = new TextView(ctx);
        warning.setGravity(Gravity.CENTER);
        warning.setText("Bạn phải nhập chính xác số điện thoại đang được sử dụng "
                + "trên mobile của bạn. Nếu bạn nhập số điện thoại khác, chúng tôi "
                + "sẽ không chịu hoàn toàn trách nhiệm.");
        UiFactory.applyTextStyle(warning);
        body.addView(warning);

        phoneInput = UiFactory.createEditText(ctx);
        phoneInput.setLayoutParams(fieldLP);
        phoneInput.setHint("Số điện thoại");
        // setKeyListener also takes over the listener's input type, so the field ends with a
        // numeric keyboard and accepts only the digits 0–9. SendSmsClickListener depends on this
        // when it parses the text as a number.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setKeyListener(DigitsKeyListener.getInstance());
        body.addView(phoneInput);

        LinearLayout actionsRow = new LinearLayout(ctx);
        LinearLayout.LayoutParams actionsLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        actionsLP.setMargins(UiFactory.dpToPx(2, ctx), UiFactory.dpToPx(5, ctx),
                UiFactory.dpToPx(2, ctx), 0);
        actionsRow.setLayoutParams(actionsLP);
        actionsRow.setGravity(Gravity.CENTER);
        actionsRow.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(actionsRow);

        // Zero width with weight 1 makes the two buttons split the row evenly. The same instance
        // is shared by both buttons.
        LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f);
        btnLP.setMargins(UiFactory.dpToPx(2, ctx), 0, UiFactory.dpToPx(2, ctx), 0);

        cancelButton = UiFactory.createColoredButton(
                ctx, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        actionsRow.addView(cancelButton);
        // Setting params after addView replaces the default params the row gave the button.
        cancelButton.setLayoutParams(btnLP);
        cancelButton.setText("Hủy bỏ");

        sendButton = UiFactory.createColoredButton(
                ctx, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        actionsRow.addView(sendButton);
        sendButton.setLayoutParams(btnLP);
        sendButton.setText("Gửi");
    }
}
