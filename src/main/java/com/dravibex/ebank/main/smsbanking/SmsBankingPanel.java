/*
 * Drives the SMS banking screen as a set of stacked panels (create, OTP, active, change and
 * delete); each show method makes one visible and hides the others it handles. The panel also owns
 * the shared state the listeners and response handler read and write: the current phone, the
 * request body, and input fields looked up on demand. The panel FrameLayouts, maskedPhoneView,
 * vcoinView and instructionView are public and must be assigned before any show method runs, since
 * these methods use them without checks.
 */
package com.dravibex.ebank.main.smsbanking;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravibex.ebank.main.R;

public final class SmsBankingPanel {

	public Activity activity;
	public View rootView;
	public FrameLayout createPanel;
	public FrameLayout otpPanel;
	public FrameLayout activePanel;
	public FrameLayout changePanel;
	/**
	 * Starts as an empty string rather than null, so the listeners' equals("") and length() checks
	 * work before any number is known.
	 */
	String currentPhone = "";
	public FrameLayout deletePanel;
	public TextView maskedPhoneView;
	String otp;
	EditText deleteInput;
	public TextView vcoinView;
	EditText phoneInput;
	public TextView instructionView;
	public String requestBody;
	private Button saveButton;
	public SmsBankingResponseHandler responseHandler = null;
	String newPhone;
	/**
	 * Result of splitting a reply's Description on '|': index 0 is the mobile, index 1 the Vcoin
	 * amount.
	 */
	String phoneParts[];

	public SmsBankingPanel(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		// The handler keeps a back reference to this panel, so every request started from here
		// reports into the same object.
		this.responseHandler = new SmsBankingResponseHandler(this);
	}

	public final void showCreatePanel() {
		// hide delete panel
		deletePanel.setVisibility(View.INVISIBLE);

		// show create sms panel
		createPanel.setVisibility(View.VISIBLE);

		// get tag data
		phoneInput = (EditText) rootView.findViewById(R.id.edt_sdtsms);
		saveButton = (Button) rootView.findViewById(R.id.btn_savesms);

		saveButton.setOnClickListener(new CreateSmsListener(this));
	}

	public final void showOtpPanel(String mobile) {
		// hide create and active panel
		createPanel.setVisibility(View.INVISIBLE);
		activePanel.setVisibility(View.INVISIBLE);

		// show otp panel
		otpPanel.setVisibility(View.VISIBLE);

		// get phone view
		TextView phoneView = (TextView) rootView.findViewById(R.id.tv_sdt_sms);

		// convert mobile to 0 from 84
		if (mobile.length() > 0 && mobile.substring(0, 2).equals("84")) {
			// Example: 84901234567 becomes 0901234567, which has 10 characters and is then masked
			// as seven stars plus 567.
			mobile = "0" + mobile.substring(2, mobile.length());
		}

		// mobile view, masked except the last 3 digits
		if (mobile.length() == 11) {
			phoneView.setText("********" + mobile.subSequence(8, 11));
		} else if (mobile.length() == 10) {
			phoneView.setText("*******" + mobile.subSequence(7, 10));
		}
		phoneView.setTextColor(Color.RED);
		phoneView.setEnabled(false);

		// get tag data
		EditText otpInput = (EditText) rootView.findViewById(R.id.txtOTP);
		Button resendButton = (Button) rootView.findViewById(R.id.bnNhanlai);
		Button activeButton = (Button) rootView.findViewById(R.id.bnTieptuc);

		// set event
		resendButton.setOnClickListener(new SendOtpListener(this));
		// The code-56 handler later rebinds these two buttons to ResendOtpListener and
		// ChangeConfirmListener, so whichever ran last decides what they do.
		activeButton.setOnClickListener(new ActivateListener(this,
				phoneView, otpInput));
	}

	public final void showActivePanel(String mobile, final String vcoin) {
		// hide otp and create panel
		otpPanel.setVisibility(View.INVISIBLE);
		createPanel.setVisibility(View.INVISIBLE);

		// show active panel
		activePanel.setVisibility(View.VISIBLE);

		// convert mobile to 0 from 84
		if (mobile.length() > 0 && mobile.substring(0, 2).equals("84")) {
			mobile = "0" + mobile.substring(2, mobile.length());
		}

		// mobile view, masked except the last 3 digits
		if (mobile.length() == 11) {
			maskedPhoneView.setText("********" + mobile.subSequence(8, 11));
		} else if (mobile.length() == 10) {
			maskedPhoneView.setText("*******" + mobile.subSequence(7, 10));
		}
		// currentPhone keeps the converted number, which ShowChangePanelListener masks and the OTP
		// listeners send.
		this.currentPhone = mobile;
		instructionView.setText(Html
				.fromHtml("Để thay đổi hạn mức bạn vui lòng soạn tin <font color='#4646EA'>EB ODP X</font> gửi <font color='#4646EA'>19000000</font>"
						+ " <br> <font color='#4646EA'>X</font> là số hạn mức Vcoin bạn muốn thay đổi"));

		PhoneClickListener phoneClickListener = new PhoneClickListener(this);
		maskedPhoneView.setOnClickListener(phoneClickListener);

		// vcoin is shown as given, so "100" becomes "100 Vcoin".
		vcoinView.setText(vcoin + " Vcoin");

		// set event
		((TextView) rootView.findViewById(R.id.bt_change)).setOnClickListener(new ShowChangePanelListener(this));

		Button deleteButton = (Button) rootView.findViewById(R.id.bn_sms_delete);
		deleteButton.setOnClickListener(new DeleteButtonListener(this, deleteButton));
	}
}
