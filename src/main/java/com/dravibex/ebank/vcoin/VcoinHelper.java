package com.dravibex.ebank.vcoin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.IVTCid;

/**
 * Opens the account SDK's top-up screens for the Vcoin tab and, when one reports back, redraws the
 * tab's menu so its header shows the account again.
 */
class VcoinHelper implements IVTCid {
	private final Activity activity;

	VcoinHelper(Activity activity) {
		this.activity = activity;
	}

	/** A sub-screen (back leads to the menu): its text and the button that goes on. */
	void showScreen(int textId, View.OnClickListener next) {
		// 1 marks a sub-screen, so back returns to the menu.
		LoadVcoinActivity.screenId = 1;
		GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
		// prepareLayout comes before setContentView, and setupHeader after it, so the header lives
		// in the new layout.
		app.prepareLayout(activity);
		activity.setContentView(R.layout.payment_form);
		app.setupHeader(activity);
		((TextView) activity.findViewById(R.id.txtInfo)).setText(textId);
		Button button = (Button) activity.findViewById(R.id.bnNext);
		// Shown on every call, so the button is visible whatever the layout starts with.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(next);
	}

	/** The SDK returns no intent when it has shown its own message instead (e.g. not signed in). */
	void open(Intent intent) {
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	@Override
	public void requestResult(int action, int status, String data) {
		// Every result, success or failure, redraws the menu.
		LoadVcoinActivity.loadMenu();
	}
}
