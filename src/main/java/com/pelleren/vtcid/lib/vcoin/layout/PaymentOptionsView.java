/*
 * Builds the SMS top-up screen: an untitled header bar, then a scrolling column with a heading,
 * two price buttons, an empty info line and a gray pay button, then a footer. The prices exist
 * only as HTML text in the buttons and are not linked to the 5000 and 15000 amounts SmsSendTask
 * logs. Changing a price means editing both places. VcoinPayment attaches listeners to the two
 * public pack buttons. infoText and payButton get no listener or later text in the code here.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Màn hình chọn gói nạp qua SMS. Giá hiển thị được ghi cố định.
 */
public final class PaymentOptionsView {
    public LinearLayout root;
    public Button smallPackButton;
    public Button largePackButton;
    private TextView infoText;
    private Button payButton;

    public PaymentOptionsView(Context ctx) {
        root = new LinearLayout(ctx);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UiFactory.colorWhite);

        // The header bar gets an empty title.
        LinearLayout headerBar = UiFactory.createSectionRow(ctx, "");
        root.addView(headerBar);

        LinearLayout scrollLayout = UiFactory.createScrollContainer(ctx, root);

        // One LayoutParams instance shared by all four widgets: full width, wrap-content height,
        // 5dp left, top and right margins and no bottom margin.
        LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLP.setMargins(UiFactory.dpToPx(5, ctx), UiFactory.dpToPx(5, ctx),
                UiFactory.dpToPx(5, ctx), 0);

        UiFactory.addLabel(ctx, scrollLayout, "Thanh toán qua SMS");

        // Gói nhỏ: 5.000 VNĐ
        smallPackButton = UiFactory.createColoredButton(
                ctx, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        smallPackButton.setLayoutParams(btnLP);
        // Html.fromHtml turns the font tags into coloured spans, so the Vcoin count shows in white
        // and the price in a second colour.
        smallPackButton.setText(Html.fromHtml(
                "<font color=\"#ffffff\">1 Vcoin - </font>"
                        + "<font color=\"#f8b590\">5.000 VNĐ</font>"));
        scrollLayout.addView(smallPackButton);

        // Gói lớn: 15.000 VNĐ
        largePackButton = UiFactory.createColoredButton(
                ctx, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        largePackButton.setLayoutParams(btnLP);
        largePackButton.setText(Html.fromHtml(
                "<font color=\"#ffffff\">5 Vcoin - </font>"
                        + "<font color=\"#f8b590\">15.000 VNĐ</font>"));
        scrollLayout.addView(largePackButton);

        // Ô hiển thị thông tin
        infoText = UiFactory.createTextView(ctx);
        infoText.setTextColor(UiFactory.colorDarkBlue);
        infoText.setGravity(Gravity.CENTER);
        infoText.setLayoutParams(btnLP);
        scrollLayout.addView(infoText);

        // Nút thanh toán
        payButton = UiFactory.createColoredButton(
                ctx, UiFactory.colorMidGray, UiFactory.colorWhite);
        payButton.setLayoutParams(btnLP);
        payButton.setText("Thanh toán");
        scrollLayout.addView(payButton);

        scrollLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        LinearLayout footer = UiFactory.createFooterLinks(ctx);
        root.addView(footer);
    }
}
