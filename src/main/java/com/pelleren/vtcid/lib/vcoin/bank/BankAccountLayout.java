/*
 * Builds the bank account payment screen as a vertical view tree: a title header, then a content
 * container of fixed-height rows, then a footer. The rows are the bank spinner, username input,
 * OTP type spinner, OTP input, password input, red message text and submit button. The class only
 * creates and styles views and exposes them as public fields. BankAccountPayment sets root as the
 * content view, attaches adapters and listeners, and switches rows between VISIBLE and GONE for
 * the two steps of the payment.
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

/**
 * This class contains all of the UI elements to handle input for a bank account payment
 */
public final class BankAccountLayout {

	// Our root object
	public LinearLayout root;
	/**
	 * Its hint is replaced with a per-bank hint by BankTypeSelectListener. Its text is still read
	 * in confirm mode while the row is GONE, so the first-step value carries into the confirm
	 * request.
	 */
	public EditText usernameInput;
	/**
	 * Hidden in the first step and shown only in confirm mode by
	 * BankAccountPayment.setConfirmMode.
	 */
	public EditText passwordInput;
	/**
	 * BankSubmitClickListener uses this field's visibility as the confirm-mode flag, so hiding or
	 * showing it changes which request a submit sends.
	 */
	public EditText otpInput;
	public Button submitButton;
	/**
	 * Holds validation errors and failing server messages, and is cleared at the start of each
	 * submit.
	 */
	public TextView messageText;
	public Spinner bankSpinner;
	public Spinner otpTypeSpinner;

	/**
	 * Constructs the view
	 * 
	 * @param context
	 * @param title
	 */
	public BankAccountLayout(Context context, String title) {
		// The caller gets the whole tree through this field and must set it as the content view.
		this.root = new LinearLayout(context);
		// The root fills the activity in both directions.
		this.root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setBackgroundColor(UiFactory.colorWhite);
		// Now the header with the title
		LinearLayout header = UiFactory.createSectionRow(context, title);
		// The header is added to root first, so it sits at the top of the vertical root.
		this.root.addView(header);

		// Build the user interface with a linear layout
		LinearLayout content = UiFactory.createScrollContainer(context, this.root);
		// Full width and 45dp high. This single instance is given to every row below, so any later
		// change to it reaches all of them.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context));
		layoutParams.setMargins(UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context));
		
		// Create online banking spinner
		this.bankSpinner = UiFactory.createSpinner(context);
		this.bankSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		this.bankSpinner.setLayoutParams(layoutParams);
		content.addView(this.bankSpinner);
		
		
		// bank account
		this.usernameInput = UiFactory.createEditText(context);
		this.usernameInput.setLayoutParams(layoutParams);
		this.usernameInput.setSingleLine();
		this.usernameInput.setGravity(Gravity.CENTER_VERTICAL);
		this.usernameInput.setHintTextColor(UiFactory.colorLinkBlue);
		this.usernameInput.setTextColor(UiFactory.colorLinkBlue);
		this.usernameInput.setBackgroundDrawable(InputBackground.drawable);
		this.usernameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		this.usernameInput.setHint("Chủ tài khoản");
		content.addView(this.usernameInput);
		
		// Create otpType spinner
		this.otpTypeSpinner = UiFactory.createSpinner(context);
		this.otpTypeSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		this.otpTypeSpinner.setLayoutParams(layoutParams);
		content.addView(this.otpTypeSpinner);
		
		// bank account verify code
		this.otpInput = UiFactory.createEditText(context);
		this.otpInput.setLayoutParams(layoutParams);
		this.otpInput.setSingleLine();
		this.otpInput.setGravity(Gravity.CENTER_VERTICAL);
		this.otpInput.setHintTextColor(UiFactory.colorLinkBlue);
		this.otpInput.setTextColor(UiFactory.colorLinkBlue);
		this.otpInput.setBackgroundDrawable(InputBackground.drawable);
		this.otpInput.setInputType(InputType.TYPE_CLASS_TEXT);
		this.otpInput.setHint("Mã xác thực");
		content.addView(this.otpInput);
		
		// bank password
		this.passwordInput = UiFactory.createEditText(context);
		this.passwordInput.setLayoutParams(layoutParams);
		this.passwordInput.setSingleLine();
		this.passwordInput.setGravity(Gravity.CENTER_VERTICAL);
		this.passwordInput.setHintTextColor(UiFactory.colorLinkBlue);
		this.passwordInput.setTextColor(UiFactory.colorLinkBlue);
		this.passwordInput.setBackgroundDrawable(InputBackground.drawable);
		// The password variation masks the typed characters, unlike the other two inputs.
		this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		this.passwordInput.setHint("Mật khẩu");
		content.addView(this.passwordInput);
		
		// Create error message Text View
		this.messageText = UiFactory.createTextView(context);
		this.messageText.setTextColor(UiFactory.colorRed);
		this.messageText.setGravity(Gravity.CENTER);
		this.messageText.setLayoutParams(layoutParams);
		
		content.addView(this.messageText);
		
		layoutParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
		
		this.submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.submitButton.setLayoutParams(layoutParams);
		this.submitButton.setText("ĐỒNG Ý");
		content.addView(this.submitButton);
		
		// Rows are centred vertically and aligned left inside the content container.
		content.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		// Footer
		LinearLayout footerLinks = UiFactory.createFooterLinks(context);
		// The footer is added to root after the content container is built, so it comes last in
		// the vertical order.
		this.root.addView(footerLinks);
	}
}
