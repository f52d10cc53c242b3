/*
 * Builds the OTP verification screen entirely in code, with no listeners attached, and exposes its
 * widgets as public fields for the caller to wire up and fill. Under a fixed header it stacks four
 * rows in a scroll container: an account spinner beside a numeric OTP field, a red message line, a
 * Cancel and Confirm button pair, and a blue status line. Several LayoutParams objects are shared
 * between views, so a margin change on one object reaches every view that holds it.
 */
package com.pelleren.vtcid.lib.ui;

import android.view.Gravity;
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

public final class OtpVerifyLayout {
    /**
     * Public and non-final so the owner can read the widgets after construction to set text, fill
     * the spinner's adapter and attach click handlers; all are assigned once in the constructor.
     */
    public LinearLayout root;
    public TextView messageView;
    public Spinner accountSpinner;
    public EditText otpInput;
    public Button cancelButton;
    public Button confirmButton;
    public TextView statusView;

    public OtpVerifyLayout(Context context) {
        root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Vertical: the header sits above the scroll content.
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UiFactory.colorWhite);
        LinearLayout header = UiFactory.createSectionRow(context, "BẢO MẬT ĐĂNG NHẬP");
        root.addView(header);
        // UiFactory.createScrollContainer is given root and returns the LinearLayout that every
        // later row is added to, so only the header is a direct child of root.
        LinearLayout scrollView = UiFactory.createScrollContainer(context, root);
        // Shared LayoutParams: the spinner row, both buttons and the button row all receive this
        // same object, not copies.
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        fillParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
        // The content is centred both ways.
        scrollView.setGravity(Gravity.CENTER);
        // The spinner has a fixed size of 150dp by 45dp, matching the OTP field's height so the
        // two line up in one row.
        accountSpinner = UiFactory.createSpinner(context);
        accountSpinner.setBackgroundDrawable(ButtonBackground.drawable);
        accountSpinner.setLayoutParams(new LinearLayout.LayoutParams(
               UiFactory.dpToPx(150, context), UiFactory.dpToPx(45, context)));
        otpInput = UiFactory.createEditText(context);
        // Width MATCH_PARENT after the fixed-width spinner makes the field take whatever
        // horizontal space is left.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
               UiFactory.dpToPx(45, context));
        // Only a left margin, which separates the field from the spinner.
        inputParams.setMargins(UiFactory.dpToPx(5, context), 0, 0, 0);
        otpInput.setLayoutParams(inputParams);
        otpInput.setSingleLine();
        // The text is centred vertically inside the 45dp-high field.
        otpInput.setGravity(Gravity.CENTER_VERTICAL);
        otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        otpInput.setTextColor(UiFactory.colorLinkBlue);
        otpInput.setBackgroundDrawable(InputBackground.drawable);
        // Number-only input class brings up a numeric keypad.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setHint("Mã OTP");

        // Row: spinner + OTP input
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(fillParams);
        // Horizontal: spinner (150dp wide) on the left, OTP field filling the
        // rest.
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(UiFactory.colorWhite);
        row.addView(accountSpinner);
        row.addView(otpInput);
        row.setGravity(Gravity.CENTER);
        scrollView.addView(row);

        // msgParams is shared by messageView and statusView, which therefore get identical 5dp
        // margins on every side.
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        // Starts empty; the owner writes messages into it, shown centred in red.
        messageView = UiFactory.createTextView(context);
        messageView.setTextColor(UiFactory.colorRed);
        messageView.setGravity(Gravity.CENTER);
        messageView.setLayoutParams(msgParams);
        scrollView.addView(messageView);

        // Mutates the fillParams object that row already holds; the new 2dp side, 20dp top and 5dp
        // bottom margins apply to row as well as to the buttons and button row that receive it
        // below.
        fillParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(20, context),
                UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));

        // Both containers share this object with weight 0.5 and equal widths, so each takes half
        // of the button row, for example 160 of 320 pixels.
        LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F);
        cancelButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue,
              UiFactory.colorWhite);
        cancelButton.setLayoutParams(fillParams);
        cancelButton.setText("HỦY BỎ");
        // Each button sits in its own vertical container so it can be centred within its half of
        // the row.
        LinearLayout cancelContainer = new LinearLayout(context);
        cancelContainer.setLayoutParams(halfParams);
        cancelContainer.setOrientation(LinearLayout.VERTICAL);
        cancelContainer.setGravity(Gravity.CENTER);
        cancelContainer.setBackgroundColor(UiFactory.colorWhite);
        cancelContainer.addView(cancelButton);

        confirmButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue,
              UiFactory.colorWhite);
        confirmButton.setLayoutParams(fillParams);
        confirmButton.setText("ĐỒNG Ý");
        LinearLayout confirmContainer = new LinearLayout(context);
        confirmContainer.setLayoutParams(halfParams);
        confirmContainer.setOrientation(LinearLayout.VERTICAL);
        confirmContainer.setBackgroundColor(UiFactory.colorWhite);
        confirmContainer.setGravity(Gravity.CENTER);
        confirmContainer.addView(confirmButton);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(fillParams);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setBackgroundColor(UiFactory.colorWhite);
        buttonRow.addView(cancelContainer);
        buttonRow.addView(confirmContainer);
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(buttonRow);

        // Starts empty; the owner writes into it.
        statusView = UiFactory.createTextView(context);
        statusView.setTextColor(UiFactory.colorLinkBlue);
        // Centre-vertical and left, unlike the centred message above.
        statusView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        statusView.setLayoutParams(msgParams);
        scrollView.addView(statusView);
    }
}
