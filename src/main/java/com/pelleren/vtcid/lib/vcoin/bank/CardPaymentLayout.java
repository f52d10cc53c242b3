/*
 * Builds the bank card entry screen: a header with the given title over a body holding, in order,
 * the account holder input, the card type spinner, the card number, password and verification code
 * inputs, a red message line and the submit button, with footer links last. Every input shares one
 * look: single line, vertically centred, blue hint and text on the input background. The fields
 * are public so that CardPaymentPage can fill the spinner and switch steps by showing or hiding
 * views, and its listeners can read the inputs and write messages.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;
import com.pelleren.vtcid.lib.images.SpinnerBackground;

public final class CardPaymentLayout {
    public LinearLayout rootLayout;
	public Button submitButton;
	public EditText accountHolderInput, passwordInput, cardNumberInput, verifyCodeInput;
	public TextView messageView;
	public Spinner cardTypeSpinner;

	public CardPaymentLayout(Context context, String title) {
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

        final LinearLayout sectionRow = UiFactory.createSectionRow(context, title);
		// The title is passed in by the caller, so each bank form shows its own heading.
		rootLayout.addView(sectionRow);

        final LinearLayout bodyLayout = UiFactory.createScrollContainer(context, rootLayout);

		// One LayoutParams object is shared by every input and the message view.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context));
		// The inputs are 45 dp tall and full width, with 5 dp above and below and no side margin.
		params.setMargins(UiFactory.dpToPx(0,context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context));
		
		// The trimmed text from this input is required on both steps of the form.
		accountHolderInput = UiFactory.createEditText(context);
		accountHolderInput.setLayoutParams(params);		
		accountHolderInput.setSingleLine();
		accountHolderInput.setGravity(Gravity.CENTER_VERTICAL);
		accountHolderInput.setHintTextColor(UiFactory.colorLinkBlue);
		accountHolderInput.setTextColor(UiFactory.colorLinkBlue);
		accountHolderInput.setBackgroundDrawable(InputBackground.drawable);
		accountHolderInput.setInputType(InputType.TYPE_CLASS_TEXT);		
		accountHolderInput.setHint("Chủ tài khoản");		
        bodyLayout.addView(accountHolderInput);

        // Holds the card types set by CardPaymentPage.
        cardTypeSpinner = UiFactory.createSpinner(context);
		cardTypeSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		cardTypeSpinner.setLayoutParams(params);
        bodyLayout.addView(cardTypeSpinner);
		
		// CardTypeSelectListener replaces this hint to name the chosen card type.
		cardNumberInput = UiFactory.createEditText(context);		
		cardNumberInput.setLayoutParams(params);
		cardNumberInput.setSingleLine();
        cardNumberInput.setGravity(Gravity.CENTER_VERTICAL);
        cardNumberInput.setHintTextColor(UiFactory.colorLinkBlue);
        cardNumberInput.setTextColor(UiFactory.colorLinkBlue);
        cardNumberInput.setBackgroundDrawable(InputBackground.drawable);
        // This is a plain text input type, so the keyboard is not limited to digits.
        cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
        cardNumberInput.setHint("Số thẻ ghi nợ");
        bodyLayout.addView(cardNumberInput);
		
		passwordInput = UiFactory.createEditText(context);
		passwordInput.setLayoutParams(params);
		passwordInput.setSingleLine();
        passwordInput.setGravity(Gravity.CENTER_VERTICAL);
        passwordInput.setHintTextColor(UiFactory.colorLinkBlue);
        passwordInput.setTextColor(UiFactory.colorLinkBlue);
        passwordInput.setBackgroundDrawable(InputBackground.drawable);
        // The password variation masks the entered characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint("Mật khẩu");
        bodyLayout.addView(passwordInput);

		// This input is hidden on the first step, and CardPaymentPage shows it only on the
		// confirmation step.
		verifyCodeInput = UiFactory.createEditText(context);		
		verifyCodeInput.setLayoutParams(params);		
		verifyCodeInput.setSingleLine();
        verifyCodeInput.setGravity(Gravity.CENTER_VERTICAL);
        verifyCodeInput.setHintTextColor(UiFactory.colorLinkBlue);
        verifyCodeInput.setTextColor(UiFactory.colorLinkBlue);
        verifyCodeInput.setBackgroundDrawable(InputBackground.drawable);
        verifyCodeInput.setInputType(InputType.TYPE_CLASS_TEXT);     
        verifyCodeInput .setHint("Mã xác thực");
        bodyLayout.addView(verifyCodeInput);
		

		// The message line starts empty. Validation errors and failed server replies are written
		// here in red.
		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		messageView.setGravity(Gravity.CENTER);
		messageView.setLayoutParams(params);
        bodyLayout.addView(messageView);

		// The button gets its own params with 2 dp side margins.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context));
		params.setMargins(UiFactory.dpToPx(2,context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
        submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		submitButton.setLayoutParams(params);
		// setOtpStep replaces this label whenever the step changes.
		submitButton.setText("ĐỒNG Ý");
        bodyLayout.addView(submitButton);

		bodyLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

	    rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
