/*
 * Builds a phone verification screen entirely in code. A title bar holds the caller's text; below
 * it, inside a scroll container, come a label row, a digits-only phone field, a digits-only OTP
 * field, a red message line, a submit button and SMS instructions. The class only creates and
 * arranges views. It sets no listeners and does no validation; the public fields let a controller
 * read the inputs, set the label and message text, and attach handlers.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Phone verification UI with phone number and OTP fields
 */
public final class PhoneOtpLayout {
    
    // UI Components
    public LinearLayout rootLayout;
    public EditText phoneInput;
    public EditText otpInput;
    public Button submitButton;
    public TextView messageView;
    public TextView titleView;
    /**
     * Private and not exposed, so unlike the other views its visibility cannot be changed from
     * outside this class.
     */
    private TextView instructionView;
    
    /**
     * Constructor - initializes the phone/OTP layout
     * @param context Activity context
     * @param title Screen title/menu text
     */
    public PhoneOtpLayout(Context context, String title) {
        // Root container
        rootLayout = new LinearLayout(context);
        // The screen fills its parent in both width and height.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Vertical, so title bar and scroll content stack top to bottom.
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(UiFactory.colorWhite);
        
        // Title bar
        LinearLayout titleRow = UiFactory.createSectionRow(context, title);
        // Added before createScrollContainer is called, so it sits outside the container that the
        // form views go into.
        rootLayout.addView(titleRow);
        
        // Content container
        LinearLayout contentLayout = UiFactory.createScrollContainer(context, rootLayout);
        
        // Standard layout params
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This single params object, with 5dp on each side, is reused by the label and by every
        // row down to the button. Its MATCH_PARENT height applies to each of those rows.
        rowParams.setMargins(
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context)
        );
        
        // Title text view
        titleView = UiFactory.createTextView(context);
        titleView.setTextColor(UiFactory.colorBlack);
        titleView.setGravity(Gravity.LEFT);
        // No text is set here; the caller fills titleView through the public field.
        titleView.setLayoutParams(rowParams);
        
        LinearLayout phoneLabelRow = new LinearLayout(context);
        phoneLabelRow.setLayoutParams(rowParams);
        phoneLabelRow.setOrientation(LinearLayout.HORIZONTAL);
        phoneLabelRow.setBackgroundColor(UiFactory.colorWhite);
        phoneLabelRow.addView(titleView);
        // CENTER positions the row's single child within the row; the child's own LEFT gravity
        // aligns the text inside it.
        phoneLabelRow.setGravity(Gravity.CENTER);
        contentLayout.addView(phoneLabelRow);
        
        // Phone number input
        phoneInput = UiFactory.createEditText(context);
        // Fixed 45dp height from its own params, not the shared rowParams, so the field keeps that
        // height whatever the row does.
        phoneInput.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        phoneInput.setSingleLine();
        phoneInput.setGravity(Gravity.CENTER_VERTICAL);
        phoneInput.setHintTextColor(UiFactory.colorLinkBlue);
        phoneInput.setTextColor(UiFactory.colorLinkBlue);
        phoneInput.setBackgroundDrawable(InputBackground.inputBackground);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard; it does not limit the length of what is
        // entered.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setHint("Số điện thoại");
        
        LinearLayout phoneRow = new LinearLayout(context);
        // Same rowParams instance as the label row, so the two rows share one set of margins.
        phoneRow.setLayoutParams(rowParams);
        phoneRow.setOrientation(LinearLayout.HORIZONTAL);
        phoneRow.setBackgroundColor(UiFactory.colorWhite);
        phoneRow.addView(phoneInput);
        phoneRow.setGravity(Gravity.CENTER);
        contentLayout.addView(phoneRow);
        
        // OTP input
        otpInput = UiFactory.createEditText(context);
        otpInput.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        otpInput.setSingleLine();
        otpInput.setGravity(Gravity.CENTER_VERTICAL);
        otpInput.setHintTextColor(UiFactory.colorLinkBlue);
        otpInput.setTextColor(UiFactory.colorLinkBlue);
        otpInput.setBackgroundDrawable(InputBackground.inputBackground);
        // Numeric input, matching the digit codes an SMS OTP delivers.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setHint("Mã OTP");
        
        LinearLayout otpRow = new LinearLayout(context);
        otpRow.setLayoutParams(rowParams);
        otpRow.setOrientation(LinearLayout.HORIZONTAL);
        otpRow.setBackgroundColor(UiFactory.colorWhite);
        otpRow.addView(otpInput);
        otpRow.setGravity(Gravity.CENTER);
        contentLayout.addView(otpRow);
        
        // Error/message display
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(5, context)
        );
        
        messageView = UiFactory.createTextView(context);
        messageView.setTextColor(UiFactory.colorRed);
        messageView.setGravity(Gravity.CENTER);
        messageView.setLayoutParams(messageParams);
        // Placed after the OTP row, so validation or server messages appear between the fields and
        // the button.
        contentLayout.addView(messageView);
        
        // Submit button
        rowParams.setMargins(
            UiFactory.dpToPx(2, context), 
            UiFactory.dpToPx(5, context), 
            UiFactory.dpToPx(2, context), 
            UiFactory.dpToPx(5, context)
        );
        
        // rowParams has just been given 2dp side margins. Views keep the params object itself, so
        // every earlier view holding rowParams picks up these margins too, not only this button.
        submitButton = UiFactory.createColoredButton(context, 
            UiFactory.colorAccentBlue, UiFactory.colorWhite);
        submitButton.setLayoutParams(rowParams);
        submitButton.setText("HOÀN TẤT");
        contentLayout.addView(submitButton);
        // Gravity is set after the children are added; it still applies to them at layout time.
        contentLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        
        // Instructions
        instructionView = UiFactory.createTextView(context);
        instructionView.setTextColor(UiFactory.colorLinkBlue);
        instructionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        instructionView.setLayoutParams(messageParams);
        // Html.fromHtml turns the font tags into styled spans, so the SMS command and the number
        // to send it to appear in a different color.
        instructionView.setText(Html.fromHtml(
            "Soạn tin <font size=\"5\" color=\"blue\">SAO OTP</font> " +
            "gửi <font size=\"5\" color=\"blue\"> 19000000 </font>" +
            "để lấy mã xác thực"
        ));
        // Added last, below the submit button.
        contentLayout.addView(instructionView);
    }
}
