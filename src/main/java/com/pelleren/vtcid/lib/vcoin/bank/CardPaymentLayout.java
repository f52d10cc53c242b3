package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;
import com.pelleren.vtcid.lib.images.SpinnerBackground;

/**
 * View tree for CardPaymentPage. Its fields are public because the listeners read and toggle them
 * directly.
 */
public final class CardPaymentLayout {
    public LinearLayout rootLayout;
	public Button submitButton;
	public EditText accountHolderInput, passwordInput, cardNumberInput, verifyCodeInput;
	public TextView messageView;
	public Spinner bankSpinner;

	public CardPaymentLayout(Context context, String title) {
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

        final LinearLayout sectionRow = UiFactory.createSectionRow(context, title);
		rootLayout.addView(sectionRow);

        final LinearLayout bodyLayout = UiFactory.createScrollContainer(context, rootLayout);

		// One LayoutParams object is shared by every input and the message view.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, UiFactory.dpToPx(45, context));
		params.setMargins(UiFactory.dpToPx(0,context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context));
		
		accountHolderInput = UiFactory.createEditText(context);
		accountHolderInput.setLayoutParams(params);		
		accountHolderInput.setSingleLine();
		// Gravity 16 is the Android constant for vertical centre.
		accountHolderInput.setGravity(16);
		accountHolderInput.setHintTextColor(UiFactory.colorLinkBlue);
		accountHolderInput.setTextColor(UiFactory.colorLinkBlue);
		accountHolderInput.setBackgroundDrawable(InputBackground.drawable);
		// Input type 1 is plain text.
		accountHolderInput.setInputType(1);		
		accountHolderInput.setHint("Chủ tài khoản");		
        bodyLayout.addView(accountHolderInput);

        // Despite its name, this spinner holds the card types set by CardPaymentPage.
        bankSpinner = UiFactory.createSpinner(context);
		bankSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		bankSpinner.setLayoutParams(params);
        bodyLayout.addView(bankSpinner);
		
		cardNumberInput = UiFactory.createEditText(context);		
		cardNumberInput.setLayoutParams(params);
		cardNumberInput.setSingleLine();
        cardNumberInput.setGravity(16);
        cardNumberInput.setHintTextColor(UiFactory.colorLinkBlue);
        cardNumberInput.setTextColor(UiFactory.colorLinkBlue);
        cardNumberInput.setBackgroundDrawable(InputBackground.drawable);
        cardNumberInput.setInputType(1);
        cardNumberInput.setHint("Số thẻ ghi nợ");
        bodyLayout.addView(cardNumberInput);
		
		passwordInput = UiFactory.createEditText(context);
		passwordInput.setLayoutParams(params);
		passwordInput.setSingleLine();
        passwordInput.setGravity(16);
        passwordInput.setHintTextColor(UiFactory.colorLinkBlue);
        passwordInput.setTextColor(UiFactory.colorLinkBlue);
        passwordInput.setBackgroundDrawable(InputBackground.drawable);
        // Input type 129 is text combined with the password variation (1 | 128), so the entered
        // characters are masked.
        passwordInput.setInputType(129);
        passwordInput.setHint("Mật khẩu");
        bodyLayout.addView(passwordInput);

		verifyCodeInput = UiFactory.createEditText(context);		
		verifyCodeInput.setLayoutParams(params);		
		verifyCodeInput.setSingleLine();
        verifyCodeInput.setGravity(16);
        verifyCodeInput.setHintTextColor(UiFactory.colorLinkBlue);
        verifyCodeInput.setTextColor(UiFactory.colorLinkBlue);
        verifyCodeInput.setBackgroundDrawable(InputBackground.drawable);
        verifyCodeInput.setInputType(1);     
        verifyCodeInput .setHint("Mã xác thực");
        bodyLayout.addView(verifyCodeInput);
		

		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorRed);
		// Gravity 17 is the Android constant for centred.
		messageView.setGravity(17);
		messageView.setLayoutParams(params);
        bodyLayout.addView(messageView);

		// The button gets its own params with 2 dp side margins.
		params = new LinearLayout.LayoutParams(-1, UiFactory.dpToPx(45, context));
		params.setMargins(UiFactory.dpToPx(2,context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context));
        submitButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
		submitButton.setLayoutParams(params);
		// This label is replaced by setOtpStep, which CardPaymentPage.open calls right after
		// building the layout.
		submitButton.setText("ĐỒNG Ý");
        bodyLayout.addView(submitButton);

		// Gravity 19 is vertical centre combined with left.
		bodyLayout.setGravity(19);

	    rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
