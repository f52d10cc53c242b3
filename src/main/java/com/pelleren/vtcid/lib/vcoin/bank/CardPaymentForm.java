package com.pelleren.vtcid.lib.vcoin.bank;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

/**
 * Drives the card payment screen; here confirm mode is tracked in a boolean field instead of by
 * view visibility.
 */
public final class CardPaymentForm {
	CardFormView form;
	int amount;
	int bankId;
	// Keep track if in confirm mode or not
	boolean confirmMode;
	// Activity instance
	Activity activity;

	/**
	 * Shown in the form's otpTypeSpinner.
	 */
	String[] otpTypeNames;

	String accountId;
	String otp;

	String challengeId;
	String challengePhone;
	String challengeToken;

	/**
	 * bankCode and issuer are never set in this class, so their empty values go out in every
	 * request.
	 */
	String bankCode;
	String session;
	String otpType;
	String otpTypeCode;
	String issuer;
	String cardNumber;
	String holderName;
	String expiry;

	String expiryMonth;
	String expiryYear;

	// Response handler
	CardResponseHandler responseHandler;

	/**
	 * bankId is fixed for the lifetime of the form and is sent as the bank id in both requests.
	 */
	public CardPaymentForm(Context context, int bankId) {
		otpTypeNames = new String[] { "SMS", "TOKEN" };
		// Initialize values
		session = "";
		accountId = "";
		bankCode = "";
		issuer = "";
		otpType = "";
		cardNumber = "";
		holderName = "";
		expiry = "";
		otp = "";
		otpTypeCode = "";
		// Keep track of the challenge id and phone number needed
		challengeId = "";
		challengeToken = "";
		challengePhone = "";
		amount = 0;
		this.bankId = bankId;
		expiryMonth = "";
		expiryYear = "";
		// Initialize values
		responseHandler = null;
		// The context must be an Activity, otherwise this cast throws.
		this.activity = (Activity) context;
	}

	final void setConfirmMode(boolean confirmMode) {
		// The submit listener reads this flag to pick validation rules and the request type, so
		// the flag and the visibility must change together.
		this.confirmMode = confirmMode;
		if (confirmMode) {
			// Show the entered holder name, card number and issue date
			this.form.holderNameText.setText(holderName);
			this.form.cardNumberText.setText(cardNumber);
			this.form.openDateText.setText(expiry);
			// hide all input field
			this.form.accountHolder.setVisibility(View.GONE);
			this.form.cardNumber.setVisibility(View.GONE);
			this.form.expiryRow.setVisibility(View.GONE);
			this.form.otpTypeSpinner.setVisibility(View.GONE);

			// Show all the text boxes with data response
			this.form.holderRow.setVisibility(View.VISIBLE);
			this.form.cardNumberRow.setVisibility(View.VISIBLE);
			this.form.openDateRow.setVisibility(View.VISIBLE);
			this.form.verifyCode.setVisibility(View.VISIBLE);
			// Change the button label text
			this.form.submitButton.setText("XÁC NHẬN");
		} else {
			// Show the input boxes again
			this.form.accountHolder.setVisibility(View.VISIBLE);
			this.form.cardNumber.setVisibility(View.VISIBLE);
			this.form.expiryRow.setVisibility(View.VISIBLE);
			this.form.otpTypeSpinner.setVisibility(View.VISIBLE);
			this.form.verifyCode.setVisibility(View.GONE);

			// Hide the text boxes with data response
			this.form.holderRow.setVisibility(View.GONE);
			this.form.cardNumberRow.setVisibility(View.GONE);
			this.form.openDateRow.setVisibility(View.GONE);

			// Reset button text
			this.form.submitButton.setText("TIẾP TỤC");
		}

	}

	/**
	 * Shows the card payment form
	 * 
	 * @param amount
	 * @param title
	 */
	public final void show(int amount, String title) {
		// Records which payment screen is showing before the content view is swapped.
		VTCPaymentActivity.mode = 61;
		form = new CardFormView(activity, title);
		activity.setContentView(form.root);
		this.amount = amount;
		// Reset the response handler
		responseHandler = new CardResponseHandler(this);

		// Requires a logged-in account; getAccount() is not null-checked.
		accountId = VTCid.getInstance().getAccount().getAccount();

		// Button click listener
		form.submitButton.setOnClickListener(new CardSubmitClickListener(this));

		// OTP type spinner listener
		TextSpinnerAdapter textSpinnerAdapter = new TextSpinnerAdapter(activity, otpTypeNames);
		form.otpTypeSpinner.setAdapter(textSpinnerAdapter);
		form.otpTypeSpinner.setSelected(true);
		form.otpTypeSpinner.setOnItemSelectedListener(new CardOtpTypeSelectListener(this));

		// Expiry date 2-digit listener
		form.expiryMonth.addTextChangedListener(new CardExpiryTextWatcher(this));

		// Initialize in default mode
		setConfirmMode(false);
	}
}
