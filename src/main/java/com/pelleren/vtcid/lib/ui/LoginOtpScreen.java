/*
 * Shows the OTP verification screen in the given activity and holds the state its listeners share.
 * showScreen builds an OtpVerifyLayout and sets it as the content view. It then fills the mode
 * spinner and attaches the mode, submit, back, status-text and keyboard listeners. Those listeners
 * read activity, views and useOtpApp from this object, and LoginOtpTask also reads listener and
 * finishOnLogin.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.text.Html;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.receive.OtpMessageReceiver;
import com.pelleren.vtcid.lib.vcoin.form.TextSpinnerAdapter;

public final class LoginOtpScreen {
	
	/**
	 * Package-private so the listeners and LoginOtpTask in this package can reach the activity and
	 * views directly.
	 */
	Activity activity;
	OtpVerifyLayout views;

	private String[] otpModes = { "OTP App", "OTP SMS" };
	IVTCid listener = null;
	/**
	 * Starts true to match the spinner's first entry and the app-mode text set in showScreen.
	 */
	boolean useOtpApp = true;
	/**
	 * When true, LoginOtpTask finishes the activity once the server answers and passes 4 instead of
	 * -1 to the listener.
	 */
	boolean finishOnLogin = false;
	
	/**
	 * The anotherFinish argument is stored as finishOnLogin.
	 */
	public LoginOtpScreen(Activity activity, IVTCid listener, boolean anotherFinish) {
		this.activity = activity;
		this.listener = listener;
		this.finishOnLogin = anotherFinish;
	}
	
	public final void showScreen() {
		VTCidActivity.screenState = 5;
		
		// views must be assigned before the listeners below are attached, because each of them
		// dereferences screen.views when it fires.
		views = new OtpVerifyLayout(activity);
		activity.setContentView(views.root);
		
		// Publishes this screen's OTP field through a static field on OtpMessageReceiver,
		// replacing any earlier screen's field.
		OtpMessageReceiver.otpField = views.otpInput;
		
		views.statusView.setText(
				Html.fromHtml("Nếu bạn sử dụng <font size=\"5\" color=\"blue\">"
				+ "App Mobile </font>để lấy mã OTP, vui lòng bật App "
				+ "<font size=\"5\" color=\"blue\"><u>SAO OTP</u></font>"));
		
		// The adapter's order, "OTP App" then "OTP SMS", is what the mode listener's position
		// check relies on.
		TextSpinnerAdapter adapter = new TextSpinnerAdapter(activity, otpModes);
		views.accountSpinner.setAdapter(adapter);
		views.accountSpinner.setOnItemSelectedListener(
				new LoginOtpModeListener(this));

		views.confirmButton.setOnClickListener(new LoginOtpSubmitListener(this));
		views.cancelButton.setOnClickListener(new BackClickListener(this));
		views.statusView.setOnClickListener(new OtpAppClickListener(this));
		
		views.otpInput.setOnEditorActionListener(new LoginOtpEditorListener(this));
	}

}
