package com.pelleren.vtcid.lib.vcoin.bank;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

/**
 * Drives the bank account payment screen; listeners and the response handler read and write its
 * package-private fields directly.
 */
public final class BankAccountPayment {
	BankAccountLayout form;
	private String[] bankNames;
	int bankId;
	int amount;
	// Activity instance
	Activity activity;

	/* Field hint for user ID */
	String[] bankFieldHints;
	/**
	 * Index-aligned with bankNames and bankFieldHints: position i in the bank spinner selects
	 * bankCodes[i] and bankFieldHints[i], so all three arrays must keep the same length and order.
	 */
	String[] bankCodes;
	/**
	 * Same list the OTP type spinner shows; the selected entry is used as both otpTypeValue and
	 * otpTypeCode.
	 */
	String[] otpTypeNames;
	String username;
	String accountId;
	String password;
	String reference;
	String phone;
	String otp;

	String challengeId;
	String challengePhone;
	String challengeToken;

	String bankCode;
	String session;
	String otpTypeCode;
	String otpTypeValue;
	// Response handler
	BankAccountResponseHandler responseHandler;

	public BankAccountPayment(Context context) {
		/* Initializes all of our form properties (text box hints) */
		// Bank names

		bankNames = new String[] { "Easy Online Banking", "Easy Mobile Banking", "Thẻ ATM" };
		bankFieldHints = new String[] { "User đăng nhập", "Số điện thoại", "Số thẻ" };
		bankCodes = new String[] { "IB", "MB", "ATM" };
		otpTypeNames = new String[] { "SMS", "TOKEN" };
		// Fields start as empty strings rather than null so request builders and length checks
		// never see null before the user submits.
		session = "";
		accountId = "";
		bankCode = "";
		password = "";
		otpTypeCode = "";
		username = "";
		phone = "";
		reference = "";
		otp = "";
		otpTypeValue = "";
		// Keep track of the challenge id and phone number needed
		challengeId = "";
		challengeToken = "";
		challengePhone = "";
		amount = 0;
		// The bank id is fixed here and again in show(); no listener on this screen changes it.
		bankId = BankPaymentPage.oceanBankCode;
		// Initialize values
		responseHandler = null;
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		this.activity = (Activity) context;
	}

	/**
	 * Confirm mode shows OTP and password and hides the first-step inputs; the submit listener
	 * tells the two steps apart only by otpInput visibility.
	 */
	final void setConfirmMode(boolean confirmMode) {
		if (confirmMode) {
			form.otpInput.setVisibility(View.VISIBLE);
			form.passwordInput.setVisibility(View.VISIBLE);

			// hide all field in confirm mode
			int visibility = View.GONE;
			form.usernameInput.setVisibility(visibility);
			form.bankSpinner.setVisibility(visibility);
			form.otpTypeSpinner.setVisibility(visibility);

			// Change the button label text
			form.submitButton.setText("XÁC NHẬN");
		} else {
			// Hide the confirm-only input boxes
			form.otpInput.setVisibility(View.GONE);
			form.passwordInput.setVisibility(View.GONE);

			// show all field in normal mode
			int visibility = View.VISIBLE;
			form.usernameInput.setVisibility(visibility);
			form.bankSpinner.setVisibility(visibility);
			form.otpTypeSpinner.setVisibility(visibility);

			// Reset button text
			form.submitButton.setText("TIẾP TỤC");
		}

	}

	/**
	 * Shows the bank account form
	 * 
	 * @param amount
	 * @param title
	 */
	public final void show(int amount, String title) {
		// Marks the payment activity as showing this screen before its content view is replaced.
		VTCPaymentActivity.mode = 61;
		// A new layout is built on every show(), so any earlier input and confirm state are
		// discarded.
		form = new BankAccountLayout(activity, title);
		activity.setContentView(form.root);
		this.amount = amount;
		this.bankId = BankPaymentPage.oceanBankCode;
		// Matches the spinner's initial position 0 so a submit before any selection event still
		// sends a bank code.
		bankCode = bankCodes[0];
		// Reset the response handler
		responseHandler = new BankAccountResponseHandler(this);

		// Requires a logged-in account; getAccount() is dereferenced without a null check.
		accountId = VTCid.getInstance().getAccount().getAccount();

		// Button click listener
		form.submitButton.setOnClickListener(new BankSubmitClickListener(this));

		// Bank Spinner listener
		TextSpinnerAdapter textSpinnerAdapter = new TextSpinnerAdapter(activity, bankNames);
		form.bankSpinner.setAdapter(textSpinnerAdapter);
		form.bankSpinner.setSelected(true);
		form.bankSpinner.setOnItemSelectedListener(new BankTypeSelectListener(this));

		// OTP Type Spinner listener
		TextSpinnerAdapter otpTypeAdapter = new TextSpinnerAdapter(activity, otpTypeNames);
		form.otpTypeSpinner.setAdapter(otpTypeAdapter);
		form.otpTypeSpinner.setSelected(true);
		form.otpTypeSpinner.setOnItemSelectedListener(new BankOtpTypeSelectListener(this));

		// Initialize in default mode
		setConfirmMode(false);
	}
}
