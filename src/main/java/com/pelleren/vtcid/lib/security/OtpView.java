/*
 * Builds the OTP screen's widgets in code. A white vertical root holds a title row and then a
 * scroll container with a centered numeric input row, a red error line, a submit button and an
 * HTML info text. The public fields let OtpController and OtpRequestTask change the input, button
 * and both text views after construction, and the caller installs rootLayout as the content view.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

public final class OtpView {
    public EditText otpInput;
    public LinearLayout rootLayout;
    public Button submitButton;
    public TextView errorText;
    public TextView infoText;

    public OtpView(Context context, String titleText, String message) {
        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(UiFactory.colorWhite);
        // The header is added to the root before the scroll container is created, so the title
        // sits above the content.
        LinearLayout header = UiFactory.createSectionRow(context, titleText);
        rootLayout.addView(header);
        // The container is made from rootLayout and is not added here explicitly. Every later
        // child goes into it rather than into the root.
        LinearLayout contentContainer = UiFactory.createScrollContainer(context, rootLayout);
        // Starts with 5 dp margins on each side, converted to pixels for the device density.
        LayoutParams newParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        newParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        otpInput = UiFactory.createEditText(context);
        // Full width of its row at a fixed 45 dp height.
        otpInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        otpInput.setSingleLine();
        otpInput.setGravity(Gravity.CENTER_VERTICAL);
        otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        otpInput.setTextColor(UiFactory.colorLinkBlue);
        // The same static drawable is also used by RegisterView's input.
        otpInput.setBackgroundDrawable(InputBackground.inputBackground);
        // The number class gives a numeric keyboard.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setHint("Mã OTP");
        LinearLayout inputWrapper = new LinearLayout(context);
        inputWrapper.setLayoutParams(newParams);
        inputWrapper.setOrientation(LinearLayout.HORIZONTAL);
        inputWrapper.setBackgroundColor(UiFactory.colorWhite);
        inputWrapper.addView(otpInput);
        // Centers the single input within the row.
        inputWrapper.setGravity(Gravity.CENTER);
        contentContainer.addView(inputWrapper);
        // Shared by the error and info text views.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        errorText = UiFactory.createTextView(context);
        errorText.setTextColor(UiFactory.colorRed);
        errorText.setGravity(Gravity.CENTER);
        errorText.setLayoutParams(textParams);
        contentContainer.addView(errorText);
        // Shared with the input row, so its margins change as well
        newParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
        // Accent-blue button with white text.
        submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        submitButton.setLayoutParams(newParams);
        // Default label; OtpController.show replaces it for each mode.
        submitButton.setText("HỦY BẢO MẬT");
        contentContainer.addView(submitButton);
        contentContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Built visible with the message. show() hides it in register mode until a successful
        // reply.
        infoText = UiFactory.createTextView(context);
        infoText.setTextColor(UiFactory.colorLinkBlue);
        infoText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        infoText.setLayoutParams(textParams);
        // Html.fromHtml turns the message markup into styled text. OtpRequestTask applies the same
        // markup again after a reply.
        infoText.setText(Html.fromHtml(message));
        contentContainer.addView(infoText);
    }
}
