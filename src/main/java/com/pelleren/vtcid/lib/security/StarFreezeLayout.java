/*
 * Builds the star freeze screen in code. A fixed title bar sits above a scroll container holding
 * two bold balance labels, a mode spinner, a digits-only star amount field, a digits-only OTP
 * field, a red message line, a submit button and SMS instructions. The class only creates views.
 * StarFreezeController attaches the spinner adapter and listeners, StarBalanceTask writes the
 * balance labels, and FreezeModeSelectedListener toggles the OTP field and instructions. The
 * controller and FreezeRequestTask write messageView and clear the inputs.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * UI for Star Freeze/Unfreeze feature
 */
public final class StarFreezeLayout {

    // UI Components
    public LinearLayout rootLayout;

    public EditText starInput;
    public EditText otpInput;
    public Button submitButton;
    public TextView messageView;
    /**
     * Empty until StarBalanceTask fills it with the formatted balance, and it does so only when
     * the reply status is non-negative.
     */
    public TextView balanceLabel;
    public TextView frozenBalanceLabel;
    /**
     * No adapter is set here. StarFreezeController supplies the two mode labels, and
     * FreezeModeSelectedListener maps position 0 to freeze and any other position to unfreeze.
     */
    public Spinner modeSpinner;
    /**
     * Public because FreezeModeSelectedListener hides and shows it along with the OTP field.
     */
    public TextView instructionView;

    public StarFreezeLayout(Context context) {
        // Root container
        this.rootLayout = new LinearLayout(context);
        this.rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setBackgroundColor(UiFactory.colorWhite);

        // Title bar
        LinearLayout titleRow = UiFactory.createSectionRow(context, "ĐÓNG BĂNG SỐ DƯ SAO");
        this.rootLayout.addView(titleRow);

        // Content container
        LinearLayout contentLayout = UiFactory.createScrollContainer(context, this.rootLayout);

        // Shared by the two balance rows, their labels and the submit button. Views keep this
        // object rather than a copy, so a later margin change reaches all of them.
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        // A second shared params object, 45dp tall with 5dp margins, used by the spinner and both
        // input fields so they line up.
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context));
        inputParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        // Balance label
        this.balanceLabel = UiFactory.createTextView(context);
        this.balanceLabel.setTextColor(UiFactory.colorBlack);
        this.balanceLabel.setGravity(Gravity.LEFT);
        this.balanceLabel.setLayoutParams(rowParams);
        // Bold with the default family.
        this.balanceLabel.setTypeface(null, Typeface.BOLD);

        LinearLayout balanceRow = new LinearLayout(context);
        balanceRow.setLayoutParams(rowParams);
        balanceRow.setOrientation(LinearLayout.HORIZONTAL);
        balanceRow.setBackgroundColor(UiFactory.colorWhite);
        balanceRow.addView(this.balanceLabel);
        // CENTER places the label within its row; the label's own LEFT gravity aligns its text.
        balanceRow.setGravity(Gravity.CENTER);
        contentLayout.addView(balanceRow);

        // Frozen balance label
        this.frozenBalanceLabel = UiFactory.createTextView(context);
        this.frozenBalanceLabel.setTextColor(UiFactory.colorBlack);
        this.frozenBalanceLabel.setGravity(Gravity.LEFT);
        this.frozenBalanceLabel.setLayoutParams(rowParams);
        this.frozenBalanceLabel.setTypeface(null, Typeface.BOLD);

        LinearLayout frozenBalanceRow = new LinearLayout(context);
        frozenBalanceRow.setLayoutParams(rowParams);
        frozenBalanceRow.setOrientation(LinearLayout.HORIZONTAL);
        frozenBalanceRow.setBackgroundColor(UiFactory.colorWhite);
        frozenBalanceRow.addView(this.frozenBalanceLabel);
        frozenBalanceRow.setGravity(Gravity.CENTER);
        contentLayout.addView(frozenBalanceRow);

        // Mode spinner
        this.modeSpinner = UiFactory.createSpinner(context);
        // The spinner has no row wrapper, so it takes inputParams directly.
        this.modeSpinner.setLayoutParams(inputParams);

        contentLayout.addView(this.modeSpinner);

        // Star number input
        this.starInput = UiFactory.createEditText(context);
        this.starInput.setLayoutParams(inputParams);
        this.starInput.setSingleLine();
        this.starInput.setGravity(Gravity.CENTER_VERTICAL);
        this.starInput.setHintTextColor(UiFactory.colorLinkBlue);
        this.starInput.setTextColor(UiFactory.colorLinkBlue);
        this.starInput.setBackgroundDrawable(InputBackground.inputBackground);
        // Only the keyboard is numeric. StarFreezeController.submit still parses the text with
        // Long.parseLong and returns false without a message if parsing throws.
        this.starInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.starInput.setHint("Nhập số Sao");

        contentLayout.addView(this.starInput);

        // OTP input
        this.otpInput = UiFactory.createEditText(context);
        // The same inputParams object as the star field, so both fields keep the same size and
        // margins.
        this.otpInput.setLayoutParams(inputParams);
        this.otpInput.setSingleLine();
        this.otpInput.setGravity(Gravity.CENTER_VERTICAL);
        this.otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        this.otpInput.setTextColor(UiFactory.colorLinkBlue);
        this.otpInput.setBackgroundDrawable(InputBackground.inputBackground);
        this.otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.otpInput.setHint("Mã OTP");

        // Once show runs, OtpMessageReceiver.otpField points at this field, so an incoming code
        // can fill it.
        contentLayout.addView(this.otpInput);

        // Message display
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        this.messageView = UiFactory.createTextView(context);
        // Shows both submit's validation errors and the server's Description from
        // FreezeRequestTask.
        this.messageView.setTextColor(UiFactory.colorRed);
        this.messageView.setGravity(Gravity.CENTER);
        this.messageView.setLayoutParams(messageParams);
        contentLayout.addView(this.messageView);

        // Submit button
        rowParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));

        // rowParams now has 2dp side margins, and that change applies to every view holding the
        // object, including both balance rows and their labels.
        this.submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        this.submitButton.setLayoutParams(rowParams);
        this.submitButton.setText("HOÀN TẤT");
        contentLayout.addView(this.submitButton);
        // Set after the children are added; it still applies to them at layout time.
        contentLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Instructions
        this.instructionView = UiFactory.createTextView(context);
        this.instructionView.setTextColor(UiFactory.colorLinkBlue);
        this.instructionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.instructionView.setLayoutParams(messageParams);
        // Html.fromHtml turns the font tags into styled spans, so the SMS command and the number
        // to send it to appear in a different color.
        this.instructionView.setText(Html.fromHtml("Soạn tin <font size=\"5\" color=\"blue\">SAO OTP</font> gửi <font size=\"5\" color=\"blue\"> 19000000 </font>để lấy mã xác thực"));
        
        // Added last, below the button. It is visible as built until FreezeModeSelectedListener
        // hides it for freeze mode.
        contentLayout.addView(this.instructionView);
    }
}
