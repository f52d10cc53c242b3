/*
 * Hosts the menu and swaps whole content views instead of starting activities; the static
 * screenState, set to 1 and 2 by the options and OTP screens, decides what back does. loadScreen
 * rebuilds the menu, wires its three texts and fetches account info with command 29 when an
 * account is signed in.
 */
package com.pelleren.vtcid.lib.security;

import android.app.Activity;
import android.os.Bundle;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

public class SecurityAccountActivity extends Activity {

	public static int screenState = 0;
	SecurityMenuView menuView;
	Activity activity;
	SecurityResponse accountInfo = null;

	private AccountModel account = null;


	private void loadScreen() {
		if (accountInfo == null) {
			accountInfo = new SecurityResponse();
		}
		menuView = new SecurityMenuView(activity);
		setContentView(menuView.rootLayout);
		
		menuView.registerText.setOnClickListener(new SecurityOptionClickListener(this));
		menuView.securityText.setOnClickListener(new OpenOtpClickListener(this));
		menuView.safeText.setOnClickListener(new SafeMenuClickListener(this));
		account = VTCid.getInstance().getAccount();
		// The fetch is skipped while screenState is 4: back from state 4 calls loadScreen before
		// resetting to 0.
		if (account != null && screenState != 4) {
			String requestString = ApiRequests.createCommand29Request(
					VTCid.appVersion, 29, "android", 1,
					VTCid.getInstance().getAccount().getAccountId(), VTCid.environment);

			new AccountInfoTask(this, activity)
			.execute(new String[] { requestString });
		}
	}

	@Override
	public void onBackPressed() {
		switch (screenState) {
		case 0:
	    	VTCid.getInstance().getCallback().requestResult(VTCid.FREEZE_STAR, RESULT_OK, "Két Sao");
			finish();
			break;
		case 1:
			loadScreen();
			screenState = 0;
			break;
		case 2:
			// From the OTP screen, back rebuilds the options screen, which sets state 1, so a
			// second back reaches the menu.
			SecurityOptionsScreen optionsScreen = new SecurityOptionsScreen(activity,
					accountInfo);
			optionsScreen.show();
			break;
		case 3:
			loadScreen();
			screenState = 0;
			break;
		case 4:
			loadScreen();
			screenState = 0;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		screenState = 0;
		loadScreen();
	}

}
