/*
 * Builds, in code, a vertical bank-card form: a header bar, a scrolling column of inputs, three
 * read-only label/value rows, an error line, a confirm button, and a footer. The constructor does
 * all the work and holds no logic or validation. The views are public fields so the owner can
 * reach the inputs, the value texts and the button once the form is built. Rows appear on screen
 * in the order of their addView calls, so moving those calls reorders the form.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.DateBackground;
import com.pelleren.vtcid.lib.images.InputBackground;
import com.pelleren.vtcid.lib.images.SpinnerBackground;

/**
 * Form nhập thẻ ngân hàng — hiển thị thêm thông tin thẻ.
 */
public final class CardFormView {
    /**
     * Outermost vertical layout. The header and footer are added to it directly, and it is passed
     * to the scroll-container factory.
     */
    public LinearLayout root;

    /**
     * Each of these three rows pairs a fixed label with a bold value text, and all three are
     * exposed as fields.
     */
    public LinearLayout holderRow;
    public LinearLayout cardNumberRow;
    public LinearLayout openDateRow;

    /**
     * Holds the month field, a slash and the year field side by side.
     */
    public LinearLayout expiryRow;
    public Spinner otpTypeSpinner;
    public TextView holderNameText;
    public TextView cardNumberText;
    public TextView openDateText;
    public EditText accountHolder;
    public EditText cardNumber;
    public EditText expiryMonth;
    public EditText expiryYear;
    public EditText verifyCode;
    public TextView errorText;
    public Button submitButton;

    /**
     * The title is used only for the header bar's text.
     */
    public CardFormView(Context ctx, String title) {
        root = new LinearLayout(ctx);
        // FILL_PARENT is the older name of MATCH_PARENT, and both have the value -1.
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UiFactory.colorWhite);

        // The header is added before the scroll container is created, so it sits above the
        // scrolling content.
        LinearLayout headerBar = UiFactory.createSectionRow(ctx, title);
        root.addView(headerBar);

        // Every input and row below is added to this returned layout, not to root.
        LinearLayout scrollLayout = UiFactory.createScrollContainer(ctx, root);

        // A single LayoutParams instance with full width, 45dp height and 5dp top and bottom
        // margins. It is reused by most fields and rows below.
        LinearLayout.LayoutParams inputLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                UiFactory.dpToPx(45, ctx));
        inputLP.setMargins(UiFactory.dpToPx(0, ctx), UiFactory.dpToPx(5, ctx),
                UiFactory.dpToPx(0, ctx), UiFactory.dpToPx(5, ctx));

        // ── Tên chủ tài khoản ──
        accountHolder = UiFactory.createEditText(ctx);
        accountHolder.setLayoutParams(inputLP);
        accountHolder.setSingleLine();
        accountHolder.setGravity(Gravity.CENTER_VERTICAL);
        accountHolder.setHintTextColor(UiFactory.colorDarkBlue);
        accountHolder.setTextColor(UiFactory.colorDarkBlue);
        accountHolder.setBackgroundDrawable(InputBackground.background);
        accountHolder.setInputType(InputType.TYPE_CLASS_TEXT);
        accountHolder.setHint("Chủ tài khoản");
        scrollLayout.addView(accountHolder);

        // ── Số thẻ ──
        cardNumber = UiFactory.createEditText(ctx);
        cardNumber.setLayoutParams(inputLP);
        cardNumber.setSingleLine();
        cardNumber.setGravity(Gravity.CENTER_VERTICAL);
        cardNumber.setHintTextColor(UiFactory.colorDarkBlue);
        cardNumber.setTextColor(UiFactory.colorDarkBlue);
        cardNumber.setBackgroundDrawable(InputBackground.background);
        // Uses the plain text input class, so the card number gets a normal keyboard and any
        // characters are accepted.
        cardNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        cardNumber.setHint("Số thẻ");
        scrollLayout.addView(cardNumber);

        // ── Tháng / năm ──
        expiryMonth = UiFactory.createEditText(ctx);
        // Month and year are each a fixed 80dp wide with a 6dp slash between them, 166dp in total,
        // aligned to the left of the row.
        expiryMonth.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(80, ctx),
                UiFactory.dpToPx(45, ctx)));
        expiryMonth.setSingleLine();
        expiryMonth.setGravity(Gravity.CENTER_VERTICAL);
        expiryMonth.setHintTextColor(UiFactory.colorDarkBlue);
        expiryMonth.setTextColor(UiFactory.colorDarkBlue);
        expiryMonth.setBackgroundDrawable(DateBackground.background);
        expiryMonth.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryMonth.setHint("Tháng");
        // LengthFilter caps the month at two characters, for example "12". The value is not
        // checked against 1–12 in this class.
        expiryMonth.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        TextView divider = UiFactory.createTextView(ctx);
        divider.setTextColor(UiFactory.colorDarkBlue);
        divider.setGravity(Gravity.CENTER);
        divider.setText("/");
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(6, ctx),
                UiFactory.dpToPx(45, ctx)));

        expiryYear = UiFactory.createEditText(ctx);
        expiryYear.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(80, ctx),
                UiFactory.dpToPx(45, ctx)));
        expiryYear.setSingleLine();
        expiryYear.setGravity(Gravity.CENTER_VERTICAL);
        expiryYear.setHintTextColor(UiFactory.colorDarkBlue);
        expiryYear.setTextColor(UiFactory.colorDarkBlue);
        expiryYear.setBackgroundDrawable(DateBackground.background);
        expiryYear.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryYear.setHint("Năm");
        // The year is also capped at two characters, for example "27".
        expiryYear.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        expiryRow = new LinearLayout(ctx);
        expiryRow.setLayoutParams(inputLP);
        expiryRow.setOrientation(LinearLayout.HORIZONTAL);
        expiryRow.setBackgroundColor(UiFactory.colorWhite);
        expiryRow.addView(expiryMonth);
        expiryRow.addView(divider);
        expiryRow.addView(expiryYear);
        expiryRow.setGravity(Gravity.LEFT);
        scrollLayout.addView(expiryRow);

        // ── Chọn loại OTP ──
        otpTypeSpinner = UiFactory.createSpinner(ctx);
        otpTypeSpinner.setBackgroundDrawable(SpinnerBackground.background);
        otpTypeSpinner.setLayoutParams(inputLP);
        scrollLayout.addView(otpTypeSpinner);

        // ── Thông tin thẻ ──
        // Tên chủ thẻ
        TextView nameLabel = UiFactory.createTextView(ctx);
        nameLabel.setTextColor(UiFactory.colorDarkBlue);
        nameLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        nameLabel.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(150, ctx),
                UiFactory.dpToPx(45, ctx)));
        nameLabel.setText("Tên chủ thẻ: ");
        // Starts empty. Only the label beside it gets text in this constructor.
        holderNameText = UiFactory.createTextView(ctx);
        holderNameText.setTextColor(UiFactory.colorDarkBlue);
        holderNameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // FILL_PARENT width after the fixed 150dp label lets the value take the rest of the row's
        // width.
        holderNameText.setLayoutParams(inputLP);
        holderNameText.setTypeface(null, Typeface.BOLD);

        holderRow = new LinearLayout(ctx);
        holderRow.setLayoutParams(inputLP);
        holderRow.setOrientation(LinearLayout.HORIZONTAL);
        holderRow.setBackgroundColor(UiFactory.colorWhite);
        holderRow.addView(nameLabel);
        holderRow.addView(holderNameText);
        holderRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(holderRow);

        // Số thẻ
        TextView cardNumLabel = UiFactory.createTextView(ctx);
        cardNumLabel.setTextColor(UiFactory.colorDarkBlue);
        cardNumLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        cardNumLabel.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(150, ctx),
                UiFactory.dpToPx(45, ctx)));
        cardNumLabel.setText("Số thẻ: ");
        cardNumberText = UiFactory.createTextView(ctx);
        cardNumberText.setTextColor(UiFactory.colorDarkBlue);
        cardNumberText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cardNumberText.setLayoutParams(inputLP);
        cardNumberText.setTypeface(null, Typeface.BOLD);

        cardNumberRow = new LinearLayout(ctx);
        cardNumberRow.setLayoutParams(inputLP);
        cardNumberRow.setOrientation(LinearLayout.HORIZONTAL);
        cardNumberRow.setBackgroundColor(UiFactory.colorWhite);
        cardNumberRow.addView(cardNumLabel);
        cardNumberRow.addView(cardNumberText);
        cardNumberRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(cardNumberRow);

        // Ngày mở thẻ
        TextView openDateLabel = UiFactory.createTextView(ctx);
        openDateLabel.setTextColor(UiFactory.colorDarkBlue);
        openDateLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        openDateLabel.setLayoutParams(new LinearLayout.LayoutParams(
                UiFactory.dpToPx(150, ctx),
                UiFactory.dpToPx(45, ctx)));
        openDateLabel.setText("Ngày mở thẻ: ");
        openDateText = UiFactory.createTextView(ctx);
        openDateText.setTextColor(UiFactory.colorDarkBlue);
        openDateText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        openDateText.setLayoutParams(inputLP);
        openDateText.setTypeface(null, Typeface.BOLD);

        openDateRow = new LinearLayout(ctx);
        openDateRow.setLayoutParams(inputLP);
        openDateRow.setOrientation(LinearLayout.HORIZONTAL);
        openDateRow.setBackgroundColor(UiFactory.colorWhite);
        openDateRow.addView(openDateLabel);
        openDateRow.addView(openDateText);
        openDateRow.setGravity(Gravity.CENTER);
        scrollLayout.addView(openDateRow);

        // ── Mã xác thực ──
        verifyCode = UiFactory.createEditText(ctx);
        verifyCode.setLayoutParams(inputLP);
        verifyCode.setSingleLine();
        verifyCode.setGravity(Gravity.CENTER_VERTICAL);
        verifyCode.setHintTextColor(UiFactory.colorDarkBlue);
        verifyCode.setTextColor(UiFactory.colorDarkBlue);
        verifyCode.setBackgroundDrawable(InputBackground.background);
        verifyCode.setInputType(InputType.TYPE_CLASS_TEXT);
        verifyCode.setHint("Mã xác thực");
        scrollLayout.addView(verifyCode);

        // ── Thông báo lỗi ──
        errorText = UiFactory.createTextView(ctx);
        errorText.setTextColor(UiFactory.colorRed);
        errorText.setGravity(Gravity.CENTER);
        errorText.setLayoutParams(inputLP);
        scrollLayout.addView(errorText);

        // ── Nút xác nhận ──
        inputLP.setMargins(UiFactory.dpToPx(2, ctx), UiFactory.dpToPx(5, ctx),
                UiFactory.dpToPx(2, ctx), UiFactory.dpToPx(5, ctx));
        submitButton = UiFactory.createColoredButton(ctx,
                UiFactory.colorAccentBlue, UiFactory.colorWhite);
        submitButton.setLayoutParams(inputLP);
        submitButton.setText("XÁC NHẬN");
        scrollLayout.addView(submitButton);

        // Aligns the column's content to the left and centers it vertically.
        scrollLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Added to root last, so it comes after the header and the scroll content.
        LinearLayout footer = UiFactory.createFooterLinks(ctx);
        root.addView(footer);
    }
}
