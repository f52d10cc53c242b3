package com.dravibex.ebank.main.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.dravibex.ebank.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-time code (ODP) screen. Extras: "json" = the request to confirm (its "pathname" is where
 * it is re-posted with the code), "id" = the menu id (99), "keyoption" = the request code that
 * OdpResponseHandler switches on (1 mobile, 2 partner, 6 card purchase, 14 transfer).
 */
public class OdpActivity extends SherlockActivity {
	/**
	 * Static, so it holds the most recently created ODP screen.
	 */
	public static Activity context;
	/** Vcoin amount of the request, sent again when the code is resent. */
	public static int resendInfo;
	EditText odpInput;
	String requestJson;
	int requestCode;
	ViewGroup showProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.odp_layout);
		getSupportActionBar().setTitle("Xác nhận giao dịch");
		context = this;
		Intent intent = getIntent();
		requestJson = intent.getStringExtra("json");
		// 0 when the extra is missing; 0 is none of the request codes listed above.
		requestCode = intent.getIntExtra("keyoption", 0);
		try {
			// optInt gives 0 when "vcoin" is absent. If the JSON does not parse, the static keeps
			// the value from the previous screen.
			resendInfo = new JSONObject(requestJson).optInt("vcoin");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.lblOdpAmount)).setText("Số tiền giao dịch: " + EbankUtils.formatAmountWithUnit(resendInfo, " Vcoin"));
		showProgress = (ViewGroup) findViewById(R.id.lineOdp);
		odpInput = (EditText) findViewById(R.id.edtOdp);
		((Button) findViewById(R.id.btnOdpSubmit)).setOnClickListener(new SubmitClickListener(this));
		((Button) findViewById(R.id.btnOdpResend)).setOnClickListener(new ResendClickListener(this));
	}
}
