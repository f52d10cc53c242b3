/*
 * Builds the SMS Plus registration screen in code. A white vertical root holds a title row and
 * then a scroll container with a centered text input row, a red error line, a submit button, SMS
 * instructions, a bold help heading and an HTML feature list. The widgets are public fields, so
 * SmsPlusController and RegisterTask can read phoneInput and write errorText directly; the caller
 * installs rootLayout as the content view.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.graphics.Typeface;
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

public final class RegisterView {
    public Button submitButton;
    public EditText phoneInput;
    public LinearLayout rootLayout;
    public TextView featureText;
    public TextView errorText;
    public TextView helpTitle;
    public TextView smsInstructions;

    public RegisterView(Context context, String registerTitle) {
        this.rootLayout = new LinearLayout(context);
        // The root fills both dimensions.
        this.rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setBackgroundColor(UiFactory.colorWhite);
        // The header is added before the scroll container is made, so the title stays above the
        // scrolling content.
        LinearLayout screenHeader = UiFactory.createSectionRow(context, registerTitle);
        this.rootLayout.addView(screenHeader);
        // The container is made from rootLayout and is not added here explicitly. All later
        // widgets go into it, not into the root.
        LinearLayout contentLayout = UiFactory.createScrollContainer(context, this.rootLayout);
        // Starts with 5 dp margins on each side. It is applied first to the input row and later to
        // the button.
        LayoutParams defaultParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        defaultParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        this.phoneInput = UiFactory.createEditText(context);
        // Full width at a fixed 45 dp height, the same as OtpView's input.
        this.phoneInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        this.phoneInput.setSingleLine();
        this.phoneInput.setGravity(Gravity.CENTER_VERTICAL);
        this.phoneInput.setHintTextColor(UiFactory.colorLinkBlue);
        this.phoneInput.setTextColor(UiFactory.colorLinkBlue);
        // The same static drawable is shared with OtpView's input.
        this.phoneInput.setBackgroundDrawable(InputBackground.inputBackground);
        // A plain text class, unlike OtpView's number class, so the keyboard offers letters
        // although the hint asks for a phone number.
        this.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
        this.phoneInput.setHint("Số điện thoại");
        LinearLayout loginInputs = new LinearLayout(context);
        loginInputs.setLayoutParams(defaultParams);
        // The row centers the single input.
        loginInputs.setOrientation(LinearLayout.HORIZONTAL);
        loginInputs.setBackgroundColor(UiFactory.colorWhite);
        loginInputs.addView(this.phoneInput);
        loginInputs.setGravity(Gravity.CENTER);
        contentLayout.addView(loginInputs);
        // These params are shared by every text view added below.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 5 dp on each side, converted for the device density.
        textParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        this.errorText = UiFactory.createTextView(context);
        this.errorText.setTextColor(UiFactory.colorRed);
        // The error line is centered, while the text views below are left-aligned.
        this.errorText.setGravity(Gravity.CENTER);
        this.errorText.setLayoutParams(textParams);
        contentLayout.addView(this.errorText);
        // Shared with the input row, so its margins change as well
        defaultParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
        // Accent-blue button with white text, matching OtpView's submit button.
        this.submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        this.submitButton.setLayoutParams(defaultParams);
        // Default label; the controller's mode handling may change it.
        this.submitButton.setText("ĐĂNG KÝ");
        contentLayout.addView(this.submitButton);
        // Children are placed vertically centered and left-aligned unless they set their own
        // gravity.
        contentLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.smsInstructions = UiFactory.createTextView(context);
        this.smsInstructions.setTextColor(UiFactory.colorLinkBlue);
        this.smsInstructions.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.smsInstructions.setLayoutParams(textParams);
        // Uses the same markup as the cancel-mode message in OtpController, so both screens give
        // identical instructions.
        this.smsInstructions.setText(Html.fromHtml("Soạn tin <font size=\"5\" color=\"blue\">SAO OTP</font> gửi <font size=\"5\" color=\"blue\"> 19000000 </font>để lấy mã xác thực"));
        contentLayout.addView(this.smsInstructions);
        this.helpTitle = UiFactory.createTextView(context);
        this.helpTitle.setTextColor(UiFactory.colorLinkBlue);
        this.helpTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.helpTitle.setLayoutParams(textParams);
        this.helpTitle.setText("Đăng ký SMS Plus để làm gì?");
        // setTextSize with a plain float uses scaled pixels, so 16 follows the user's font-size
        // setting.
        this.helpTitle.setTextSize(16.0f);
        // A null typeface with BOLD asks for the default family in bold.
        this.helpTitle.setTypeface(null, Typeface.BOLD);
        contentLayout.addView(this.helpTitle);
        this.featureText = UiFactory.createTextView(context);
        this.featureText.setTextColor(UiFactory.colorBlack);
        this.featureText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.featureText.setLayoutParams(textParams);
        // Four numbered items, each number in bold blue markup, joined into one string that
        // Html.fromHtml renders as styled lines.
        this.featureText.setText(Html.fromHtml("<font size=\"4\" color=\"blue\"><b>1.</b></font> Bảo mật đăng nhập của bạn bằng tính năng: OTP SMS & OTP app <br>" +
                "<font size=\"4\" color=\"blue\"><b>2.</b></font> Bảo mật số dư Sao bằng tính năng két Sao </br>" +
                "<br><font size=\"4\" color=\"blue\"><b>3.</b></font> Sử dụng tính năng đổi Sao ra mã thẻ các loại</br>" +
                "<br><font size=\"4\" color=\"blue\"><b>4.</b></font> Được CSKH chăm sóc 24/24</br>"));
        contentLayout.addView(this.featureText);
    }
}
