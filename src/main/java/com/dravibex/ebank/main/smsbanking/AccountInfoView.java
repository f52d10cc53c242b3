package com.dravibex.ebank.main.smsbanking;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the account info screen's views, filled by AccountInfoCallback from the profile response.
 */
public final class AccountInfoView {

	/**
	 * Public fields, filled in from outside once the screen's views exist.
	 */
	public Activity activity;
	public View rootView;
	public AccountInfoCallback callback;
	public Button linkFacebookButton;
	/**
	 * The account's mobile number as last read from the profile, with "84" turned into "0".
	 */
	public static String mobile = "";
	public TextView accountNameText;
	public TextView vcoinText;
	public TextView emailText;
	public TextView phoneText;
	public TextView genderText;
	public TextView birthdayText;

	/**
	 * Keeps only the activity and root view; the text views and button stay null until they are
	 * set from outside.
	 */
	public AccountInfoView(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}
}
