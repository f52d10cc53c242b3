/*
 * Hosts the payment screens in one activity and moves the back key between them. setupView picks
 * the first screen from VTCid.paymentMode. Normal mode sends a command 11 check through
 * PaymentCheckTask and shows a grid for the static items list, while the telco-only and GMO modes
 * show a card form at once. The public static mode field records the current screen, and
 * onBackPressed reads it to go to the parent screen or finish. The static fields are shared by
 * every instance, so the list and the held screens outlive a single activity.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Settings;
import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.phone.PhoneUpdateDialog;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.PaymentInfo;
import com.pelleren.vtcid.lib.enhance.ConfigLoadTask;
import com.pelleren.vtcid.lib.vcoin.VcoinListLayout;
import com.pelleren.vtcid.lib.vcoin.VcoinMenu;
import com.pelleren.vtcid.lib.vcoin.form.TelcoPaymentForm;
import com.pelleren.vtcid.lib.vcoin.form.VcoinPaymentForm;

import java.util.ArrayList;
import java.util.List;

public class VTCPaymentActivity extends Activity {
	/**
	 * Screen code read by onBackPressed. 0 is the payment list, 1 the Vcoin menu and 2 to 6
	 * first-level screens. Most two-digit codes go back to their first digit, for example 21 to 2,
	 * but 42 goes to 41 and 52 to 51.
	 */
	public static int mode = 0;

	/**
	 * Created empty by setupView on first use; the grid gets an adapter and click listener only
	 * once this list has entries.
	 */
	public static List<PaymentInfo> items = null;
	public static PhoneUpdateDialog starView = null;
	public static VcoinMenu vcoinView = null;
	public static AppEventsLogger eventLogger = null;

	GridView gridView;
	VcoinListLayout layoutHolder = null;
	Activity activity;
	/**
	 * Set by the back key when it rebuilds the list, so setupView skips sending the check request
	 * again.
	 */
	private boolean restarting = false;

	private void setupView() {
		Settings.setAppVersion("CP " + VTCid.appVersion);
		AppEventsLogger.activateApp(this, VTCid.facebookAppId);
		eventLogger = AppEventsLogger.newLogger(this);
		
		// The check runs only on the first setup. Without an account the activity finishes, but
		// finish() does not return, so the layout below is still set.
		if (!restarting) {
			if (VTCid.paymentMode == VTCid.PAYMENT_MODE_NORMAL) {
				AccountModel account = VTCid.getInstance().getAccount();
				if (account != null) {
					String apiData = ApiRequests.createCommand11Request(
							VTCid.appVersion, 11, "android", 1,
							account.getAccountId(), VTCid.appKey,
							VTCid.environment);
					new PaymentCheckTask(this, activity, null).execute(new String[] { apiData });
				} else {
					finish();
				}
			}
		}

		if (VTCid.paymentMode == VTCid.PAYMENT_MODE_NORMAL) {
			mode = VTCid.PAYMENT_MODE_NORMAL;
			// Built once per activity and reused when the back key runs setupView again.
			if (layoutHolder == null) {
				layoutHolder = new VcoinListLayout(activity);
			}
			setContentView(layoutHolder.root);
			gridView = layoutHolder.gridView;

			if (items == null) {
				items = new ArrayList<PaymentInfo>();
			}
			if (items.size() > 0) {
				gridView.setAdapter(new PaymentListAdapter(this, activity));
				gridView.setOnItemClickListener(new PaymentItemClickListener(
						this));

			}
		}

		if (VTCid.paymentMode == VTCid.PAYMENT_MODE_ONLY_TELCO) {
			// Code 2 makes back leave the activity with CANCEL_DIALOG, because in this mode the
			// form is the first screen.
			mode = 2;
			// Kept in VcoinMenu.cardScreen so that back from code 21 can show the same form again.
			VcoinMenu.cardScreen = new VcoinPaymentForm(activity);
			setContentView(VcoinMenu.cardScreen.getLayout());
		}
		
		if (VTCid.paymentMode == VTCid.PAYMENT_MODE_GMO) {
			mode = 2;
			setContentView(new TelcoPaymentForm(activity).getLayout());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code is handled here: RESULT_OK shows a toast and closes, and any
		// other result is ignored.
		if(requestCode == 9011984){
			if(resultCode == Activity.RESULT_OK){
				Toast.makeText(activity, "Finish Payment", Toast.LENGTH_LONG).show();
				finish();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		IVTCid cb = VTCid.getInstance().getCallback();
		// mode holds the screen currently shown; back returns to its parent screen
		switch (mode) {
		// From the list, back reports VCOIN with RESULT_OK to the callback, when there is one, and
		// closes.
		case 0:
			if (cb != null) {
				cb.requestResult(VTCid.VCOIN, RESULT_OK, "");
			}
			finish();
			break;
		// From the menu, back rebuilds the list through setupView, with restarting set so no new
		// check is sent.
		case 1:
			restarting = true;
			setupView();
			break;
		// In normal mode the card form returns to the menu; in the other modes it is the first
		// screen, so back cancels and closes.
		case 2:
			if (VTCid.paymentMode == VTCid.PAYMENT_MODE_NORMAL) {
				if (vcoinView != null) {
					mode = 1;
					setContentView(vcoinView.getView());
				}
			} else {
				if (cb != null) {
					cb.requestResult(VTCid.CANCEL_DIALOG, RESULT_OK, "");
				}
				finish();
			}
			break;
		case 3:
			if (vcoinView != null) {
				mode = 1;
				setContentView(vcoinView.getView());
			}
			break;
		case 4:
			if (vcoinView != null) {
				mode = 1;
				setContentView(vcoinView.getView());
			}
			break;
		case 5:
			finish();
			break;
		case 6:
			if (vcoinView != null) {
				mode = 1;
				setContentView(vcoinView.getView());
			}
			break;
		case 21:
			if (VcoinMenu.cardScreen != null) {
				mode = 2;
				setContentView(VcoinMenu.cardScreen.getLayout());
			}
			break;
		case 31:
			if (VcoinMenu.smsScreen != null) {
				mode = 3;
				setContentView(VcoinMenu.smsScreen.getView());
			}
			break;
		case 41:
			if (VcoinMenu.noAccountScreen != null) {
				mode = 4;
				setContentView(VcoinMenu.noAccountScreen.getView());
			} else {
				mode = 1;
				setContentView(vcoinView.getView());
			}
			break;
		// Back from 42 shows the balance screen and sets code 41; back from 52 likewise lands on
		// 51.
		case 42:
			if (VcoinMenu.balanceScreen != null) {
				mode = 41;
				setContentView(VcoinMenu.balanceScreen.getView());
			}
			break;
		case 51:
			if (starView != null) {
				mode = 5;
				setContentView(starView.getView());
			}
			break;
		case 52:
			if (PhoneUpdateDialog.otpScreen != null) {
				mode = 51;
				setContentView(PhoneUpdateDialog.otpScreen.getView());
			}
			break;
		case 61:
			if (VcoinMenu.bankScreen != null) {
				mode = 6;
				setContentView(VcoinMenu.bankScreen.getRootView());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupView, because a window feature has to be requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		restarting = false;
		setupView();

		new ConfigLoadTask(activity, VTCid.getInstance().getCallback()).execute(ApiRequests.createGameInfoRequest(VTCid.appVersion+""));
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
}
