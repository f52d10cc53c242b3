package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Builds the OTP screen in code; the controller rewires labels and visibility after construction.
 */
public final class OtpView {
    public EditText otpInput;
    public LinearLayout rootLayout;
    public Button submitButton;
    public TextView errorText;
    public TextView infoText;

    public OtpView(Context context, String titleText, String message) {
        rootLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT; orientation 1 stacks children vertically.
        rootLayout.setLayoutParams(new LayoutParams(-1, -1));
        rootLayout.setOrientation(1);
        rootLayout.setBackgroundColor(UiFactory.colorWhite);
        LinearLayout header = UiFactory.createSectionRow(context, titleText);
        rootLayout.addView(header);
        // Content goes into the returned container, not directly into the root.
        LinearLayout contentContainer = UiFactory.createScrollContainer(context, rootLayout);
        LayoutParams newParams = new LayoutParams(-1, -1);
        newParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        otpInput = UiFactory.createEditText(context);
        otpInput.setLayoutParams(new LayoutParams(-1, UiFactory.dpToPx(45, context)));
        otpInput.setSingleLine();
        // Gravity 16 is center-vertical.
        otpInput.setGravity(16);
        otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        otpInput.setTextColor(UiFactory.colorLinkBlue);
        otpInput.setBackgroundDrawable(InputBackground.inputBackground);
        // Input type 2 is the number class, giving a numeric keyboard.
        otpInput.setInputType(2);
        otpInput.setHint("Mã OTP");
        LinearLayout inputWrapper = new LinearLayout(context);
        inputWrapper.setLayoutParams(newParams);
        // Orientation 0 is horizontal; gravity 17 centers the input in the row.
        inputWrapper.setOrientation(0);
        inputWrapper.setBackgroundColor(UiFactory.colorWhite);
        inputWrapper.addView(otpInput);
        inputWrapper.setGravity(17);
        contentContainer.addView(inputWrapper);
        // -2 is WRAP_CONTENT; shared by the error and info text views.
        LayoutParams textParams = new LayoutParams(-1, -2);
        textParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        errorText = UiFactory.createTextView(context);
        errorText.setTextColor(UiFactory.colorRed);
        errorText.setGravity(17);
        errorText.setLayoutParams(textParams);
        contentContainer.addView(errorText);
        // Shared with the input row, so its margins change as well
        newParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
        // Uses newParams, so at layout time both the button and input row get 2dp side and 5dp
        // vertical margins.
        submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        submitButton.setLayoutParams(newParams);
        // Default label only; the controller overrides it per mode.
        submitButton.setText("HỦY BẢO MẬT");
        contentContainer.addView(submitButton);
        // Gravity 19 is left plus center-vertical.
        contentContainer.setGravity(19);

        infoText = UiFactory.createTextView(context);
        infoText.setTextColor(UiFactory.colorLinkBlue);
        infoText.setGravity(Gravity.LEFT | 16);
        infoText.setLayoutParams(textParams);
        // message is parsed as HTML, so callers pass markup, not plain text.
        infoText.setText(Html.fromHtml(message));
        contentContainer.addView(infoText);
    }
}
