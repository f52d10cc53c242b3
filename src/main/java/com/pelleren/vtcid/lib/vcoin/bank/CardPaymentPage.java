/*
 * Holds the state of the two-step BIDV card payment and sets up its screen. open() builds the
 * layout, fixes the amount, bank code, default card type and account, and attaches the listeners.
 * SubmitClickListener then reads the inputs into these fields and sends a request.
 * PaymentResponseHandler stores the reply values and calls setOtpStep to move between the card
 * details step and the verification code step.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

public final class CardPaymentPage {
    CardPaymentLayout layout;
	/**
	 * This array is parallel to cardTypeCodes: index 0 maps to "04", so the default type is the
	 * first name.
	 */
	String[] cardTypeNames = new String[]{ "Thẻ ghi nợ", "Tài khoản", "Mã khách hàng" };
	String[] cardTypeCodes = new String[]{"04", "05", "06"};
	String transactionId = "", account = "", cardTypeCode = "", password = "", bankBranch = "", cardNumber = "", accountHolder = "";
	String expiryDate = "", verifyCode = "";
	/**
	 * These values are filled from the first reply and sent back with the confirmation request.
	 * They are cleared after a successful confirmation.
	 */
	String otpCode = "", responseCode = "", responseToken = "", responseRef = "";
	int amount = 0, bankCode = BankPaymentPage.bidvCode;
	PaymentResponseHandler listener = null;
	Activity activity;

	public CardPaymentPage(Context context) {
		activity = (Activity)context;
		amount = 0;
	}
	
	// switches between the card details step and the verification code step
	final void setOtpStep(boolean otpStep) {
		// Hidden inputs keep their text, which is still validated and sent on the confirmation
		// step.
		if (otpStep) {
			layout.verifyCodeInput.setVisibility(View.VISIBLE);
			layout.accountHolderInput.setVisibility(View.GONE);
			layout.passwordInput.setVisibility(View.GONE);
			layout.cardNumberInput.setVisibility(View.GONE);
			layout.cardTypeSpinner.setVisibility(View.GONE);
			layout.submitButton.setText("XÁC NHẬN");
		} else {
			layout.verifyCodeInput.setVisibility(View.GONE);
			layout.accountHolderInput.setVisibility(View.VISIBLE);
			layout.passwordInput.setVisibility(View.VISIBLE);
			layout.cardNumberInput.setVisibility(View.VISIBLE);
			layout.cardTypeSpinner.setVisibility(View.VISIBLE);
			layout.submitButton.setText("TIẾP TỤC");
		}
	}
	
	public final void open(int amount, String title) {
		VTCPaymentActivity.mode = 61;
		layout = new CardPaymentLayout(activity, title);
		activity.setContentView(layout.rootLayout);
		
		this.amount = amount;
		bankCode = BankPaymentPage.bidvCode;
		// This code matches the spinner's first item until CardTypeSelectListener reports a
		// selection.
		cardTypeCode = cardTypeCodes[0];
		listener = new PaymentResponseHandler(this);
		account = VTCid.getInstance().getAccount().getAccount();
		
	    layout.submitButton.setOnClickListener(new SubmitClickListener(this));

	    final TextSpinnerAdapter adapter = new TextSpinnerAdapter(activity, cardTypeNames);
		layout.cardTypeSpinner.setAdapter(adapter);
		layout.cardTypeSpinner.setSelected(true);
		layout.cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectListener(this));
		setOtpStep(false);
	}
}
