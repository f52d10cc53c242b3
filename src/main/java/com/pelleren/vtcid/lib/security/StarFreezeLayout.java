package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.text.Html;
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
    public TextView balanceLabel;
    public TextView frozenBalanceLabel;
    public Spinner modeSpinner;
    public TextView instructionView;

    public StarFreezeLayout(Context context) {
        // Root container
        this.rootLayout = new LinearLayout(context);
        this.rootLayout.setLayoutParams(new LayoutParams(-1, -1));
        this.rootLayout.setOrientation(1);
        this.rootLayout.setBackgroundColor(UiFactory.colorWhite);

        // Title bar
        LinearLayout titleRow = UiFactory.createSectionRow(context, "ĐÓNG BĂNG SỐ DƯ SAO");
        this.rootLayout.addView(titleRow);

        // Content container
        LinearLayout contentLayout = UiFactory.createScrollContainer(context, this.rootLayout);

        // Shared by the balance labels and rows; its margins are changed again before the submit
        // button.
        LayoutParams rowParams = new LayoutParams(-1, -1);
        rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        // One params object for spinner, star and OTP inputs, giving all three a 45dp height.
        LayoutParams inputParams = new LayoutParams(-1, UiFactory.dpToPx(45, context));
        inputParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        // Balance label
        this.balanceLabel = UiFactory.createTextView(context);
        this.balanceLabel.setTextColor(UiFactory.colorBlack);
        this.balanceLabel.setGravity(3);
        this.balanceLabel.setLayoutParams(rowParams);
        // Style 1 is Typeface.BOLD with the default family.
        this.balanceLabel.setTypeface(null, 1);

        LinearLayout balanceRow = new LinearLayout(context);
        balanceRow.setLayoutParams(rowParams);
        balanceRow.setOrientation(0);
        balanceRow.setBackgroundColor(UiFactory.colorWhite);
        balanceRow.addView(this.balanceLabel);
        balanceRow.setGravity(17);
        contentLayout.addView(balanceRow);

        // Frozen balance label
        this.frozenBalanceLabel = UiFactory.createTextView(context);
        this.frozenBalanceLabel.setTextColor(UiFactory.colorBlack);
        this.frozenBalanceLabel.setGravity(3);
        this.frozenBalanceLabel.setLayoutParams(rowParams);
        this.frozenBalanceLabel.setTypeface(null, 1);

        LinearLayout frozenBalanceRow = new LinearLayout(context);
        frozenBalanceRow.setLayoutParams(rowParams);
        frozenBalanceRow.setOrientation(0);
        frozenBalanceRow.setBackgroundColor(UiFactory.colorWhite);
        frozenBalanceRow.addView(this.frozenBalanceLabel);
        frozenBalanceRow.setGravity(17);
        contentLayout.addView(frozenBalanceRow);

        // Mode spinner
        this.modeSpinner = UiFactory.createSpinner(context);
        // The spinner's adapter and listener are attached by the controller after construction.
        this.modeSpinner.setLayoutParams(inputParams);

        contentLayout.addView(this.modeSpinner);

        // Star number input
        this.starInput = UiFactory.createEditText(context);
        this.starInput.setLayoutParams(inputParams);
        this.starInput.setSingleLine();
        this.starInput.setGravity(16);
        this.starInput.setHintTextColor(UiFactory.colorLinkBlue);
        this.starInput.setTextColor(UiFactory.colorLinkBlue);
        this.starInput.setBackgroundDrawable(InputBackground.inputBackground);
        // Numeric keyboard; submit() still parses with Long.parseLong, which rejects out-of-range
        // values.
        this.starInput.setInputType(2);
        this.starInput.setHint("Nhập số Sao");

        contentLayout.addView(this.starInput);

        // OTP input
        this.otpInput = UiFactory.createEditText(context);
        this.otpInput.setLayoutParams(inputParams);
        this.otpInput.setSingleLine();
        this.otpInput.setGravity(16);
        this.otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        this.otpInput.setTextColor(UiFactory.colorLinkBlue);
        this.otpInput.setBackgroundDrawable(InputBackground.inputBackground);
        this.otpInput.setInputType(2);
        this.otpInput.setHint("Mã OTP");

        contentLayout.addView(this.otpInput);

        // Message display
        LayoutParams messageParams = new LayoutParams(-1, -2);
        messageParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        this.messageView = UiFactory.createTextView(context);
        this.messageView.setTextColor(UiFactory.colorRed);
        this.messageView.setGravity(17);
        this.messageView.setLayoutParams(messageParams);
        contentLayout.addView(this.messageView);

        // Submit button
        rowParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));

        this.submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        this.submitButton.setLayoutParams(rowParams);
        this.submitButton.setText("HOÀN TẤT");
        contentLayout.addView(this.submitButton);
        contentLayout.setGravity(19);

        // Instructions
        this.instructionView = UiFactory.createTextView(context);
        this.instructionView.setTextColor(UiFactory.colorLinkBlue);
        this.instructionView.setGravity(19);
        this.instructionView.setLayoutParams(messageParams);
        // Shown only in unfreeze mode once the mode listener toggles it.
        this.instructionView.setText(Html.fromHtml("Soạn tin <font size=\"5\" color=\"blue\">SAO OTP</font> gửi <font size=\"5\" color=\"blue\"> 19000000 </font>để lấy mã xác thực"));
        
        contentLayout.addView(this.instructionView);
    }
}
