package com.pelleren.vtcid.lib.ui;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.ButtonBackground;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Builds the OTP verification screen; the public fields are the views callers read from and attach
 * listeners to after construction.
 */
public final class OtpVerifyLayout {
    public LinearLayout root;
    public TextView messageView;
    public Spinner accountSpinner;
    public EditText otpInput;
    public Button cancelButton;
    public Button confirmButton;
    public TextView statusView;

    public OtpVerifyLayout(Context context) {
        root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Orientation 1 is vertical: the header sits above the scroll content.
        root.setOrientation(1);
        root.setBackgroundColor(UiFactory.colorWhite);
        LinearLayout header = UiFactory.createSectionRow(context, "BẢO MẬT ĐĂNG NHẬP");
        root.addView(header);
        // Content goes into the container returned here, not into root directly, so everything
        // below the header scrolls.
        LinearLayout scrollView = UiFactory.createScrollContainer(context, root);
        // This one params object is reused: first by the spinner row, then by both buttons and the
        // button row.
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -1);
        fillParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        // Gravity 17 centres the content both ways.
        scrollView.setGravity(17);
        accountSpinner = UiFactory.createSpinner(context);
        accountSpinner.setBackgroundDrawable(ButtonBackground.drawable);
        accountSpinner.setLayoutParams(new LinearLayout.LayoutParams(
               UiFactory.dpToPx(150, context), UiFactory.dpToPx(45, context)));
        otpInput = UiFactory.createEditText(context);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1,
               UiFactory.dpToPx(45, context));
        inputParams.setMargins(UiFactory.dpToPx(5, context), 0, 0, 0);
        otpInput.setLayoutParams(inputParams);
        otpInput.setSingleLine();
        // Gravity 16 centres the text vertically inside the 45dp-high field.
        otpInput.setGravity(16);
        otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        otpInput.setTextColor(UiFactory.colorLinkBlue);
        otpInput.setBackgroundDrawable(InputBackground.drawable);
        // Numeric input only, so the soft keyboard opens on digits.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setHint("Mã OTP");

        // Row: spinner + OTP input
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(fillParams);
        // Orientation 0 is horizontal: spinner (150dp wide) on the left, OTP field filling the
        // rest.
        row.setOrientation(0);
        row.setBackgroundColor(UiFactory.colorWhite);
        row.addView(accountSpinner);
        row.addView(otpInput);
        row.setGravity(17);
        scrollView.addView(row);

        // Width matches the parent, height wraps the content; shared by both the message and
        // status text views.
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(-1, -2);
        msgParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        messageView = UiFactory.createTextView(context);
        messageView.setTextColor(UiFactory.colorRed);
        messageView.setGravity(17);
        messageView.setLayoutParams(msgParams);
        scrollView.addView(messageView);

        // This changes the shared fillParams after the row took it; margins are read at layout
        // time, so the spinner row also gets these 2/20/2/5 dp margins, not 5 on each side.
        fillParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(20, context),
                UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));

        // Both button containers share this 0.5 weight, so they split the row in half.
        LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(-1, -2, 0.5F);
        cancelButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue,
              UiFactory.colorWhite);
        cancelButton.setLayoutParams(fillParams);
        cancelButton.setText("HỦY BỎ");
        LinearLayout cancelContainer = new LinearLayout(context);
        cancelContainer.setLayoutParams(halfParams);
        cancelContainer.setOrientation(1);
        cancelContainer.setGravity(17);
        cancelContainer.setBackgroundColor(UiFactory.colorWhite);
        cancelContainer.addView(cancelButton);

        confirmButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue,
              UiFactory.colorWhite);
        confirmButton.setLayoutParams(fillParams);
        confirmButton.setText("ĐỒNG Ý");
        LinearLayout confirmContainer = new LinearLayout(context);
        confirmContainer.setLayoutParams(halfParams);
        confirmContainer.setOrientation(1);
        confirmContainer.setBackgroundColor(UiFactory.colorWhite);
        confirmContainer.setGravity(17);
        confirmContainer.addView(confirmButton);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(fillParams);
        buttonRow.setOrientation(0);
        buttonRow.setBackgroundColor(UiFactory.colorWhite);
        buttonRow.addView(cancelContainer);
        buttonRow.addView(confirmContainer);
        buttonRow.setGravity(17);
        buttonRow.setOrientation(0);
        scrollView.addView(buttonRow);

        statusView = UiFactory.createTextView(context);
        statusView.setTextColor(UiFactory.colorLinkBlue);
        // Gravity 19 is centre-vertical and left, unlike the centred message above.
        statusView.setGravity(19);
        statusView.setLayoutParams(msgParams);
        scrollView.addView(statusView);
    }
}
