/*
 * Drives the login flow and reports its outcome to the app's VTCid callback. onCreate calls
 * startLogin, which branches on VTCid.sessionState to show a splash with a configuration request,
 * the native LoginScreen, or the login web page. Results come back through requestResult as
 * numbered steps: 9 applies the configuration, 10 starts AccountInfoTask, 11 starts
 * PaymentLinkTask, and 12 stores the payment link, passes it to the callback as request 1 and
 * finishes. The static screenState records the visible sub-view so onBackPressed can step back
 * through them.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.SessionDefaultAudience;
import com.facebook.Settings;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.api.NoConnectionDialog;
import com.pelleren.vtcid.lib.activation.AccountCheckView;
import com.pelleren.vtcid.lib.activation.PasswordRecoveryView;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.StringPair;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.enhance.AccountInfoTask;
import com.pelleren.vtcid.lib.enhance.ConfigLoadTask;
import com.pelleren.vtcid.lib.enhance.PaymentLinkTask;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.enhance.SplashLayout;
import com.pelleren.vtcid.lib.enhance.WebViewLayout;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;
import com.pelleren.vtcid.lib.ui.LoginScreen;
import com.pelleren.vtcid.lib.phone.PhoneUpdateDialog;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.dravibex.fb.Permission;
import com.dravibex.fb.SimpleFacebook;
import com.dravibex.fb.SimpleFacebookConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VTCidActivity extends Activity implements DialogInterface.OnCancelListener, IVTCid {

	/**
	 * Filled from the linkDownload config key; it is the update target and is copied into the
	 * account model in step 12.
	 */
	public static String downloadLink = "";
	/**
	 * Set in onCreate before startLogin runs, so toasts and the no-connection view can use it from
	 * the first call on.
	 */
	public static Activity activeActivity = null;
	WebView webView;
	public static LoginScreen loginScreen = null;

	/**
	 * Numeric code of the visible sub-view, which onBackPressed maps to its parent view; being
	 * static, it is shared by every instance of this activity.
	 */
	public static int screenState;

	/**
	 * Shown while configuration loads and left open through a web login until step 12 or a parse
	 * error dismisses it.
	 */
	Dialog loadingDialog;

	private void loadWebPage(String url) {
		WebViewLayout layout = new WebViewLayout(VTCidActivity.this);
		setContentView(layout.getLayout());

		webView = layout.getWebView();

		webView.setWebViewClient(new OAuthWebViewClient(this));
		webView.setWebChromeClient(new AlertChromeClient(this));

		// Cache, form data and history are wiped and the app cache is disabled, so each login page
		// loads without a previous session's state or back history.
		webView.clearCache(true);
		webView.clearFormData();
		webView.clearHistory();
		webView.getSettings().setAppCacheEnabled(false);
		// Pages reach JavaScriptBridge through the global object named Android.
		webView.addJavascriptInterface(new JavaScriptBridge(this, this), "Android");
		webView.loadUrl(url);
	}


	/**
	 * Sets state 1 before showing the view, so back then returns to the stored loginScreen view
	 * as state 0.
	 */
	private void showLoginScreen() {
		screenState = 1;
		loginScreen = new LoginScreen(this);
		setContentView(loginScreen.getView());
	}

	/**
	 * Runs on every startLogin and again when configuration brings a new fbId, so SimpleFacebook
	 * and event logging pick up the latest VTCid.facebookAppId; permissions are requested one at a
	 * time.
	 */
	private void configureFacebook() {
		Permission[] permissions = new Permission[] { Permission.PUBLIC_PROFILE, Permission.USER_FRIENDS };

		Settings.setAppVersion("CP " + VTCid.appVersion);

		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder().setAppId(VTCid.facebookAppId).setNamespace("kimcuong").setPermissions(permissions)
				.setDefaultAudience(SessionDefaultAudience.FRIENDS).setAskForAllPermissionsAtOnce(false).build();

		SimpleFacebook.setConfiguration(configuration);
		AppEventsLogger.activateApp(getApplicationContext(), VTCid.facebookAppId);
	}


	public final void startLogin() {
		configureFacebook();
		// Case 1 needs an EnhanceModel with a login link, which step 9 stores before it sets
		// sessionState to 1. Any state other than -1, 0 or 1 leaves the view unchanged.
		switch (VTCid.sessionState) {

		case -1: // init
			setContentView(new SplashLayout(this).getLayout());
			loadingDialog = UiFactory.createLoadingDialog(VTCidActivity.this);
			loadingDialog.show();

			// Gọi lấy cấu hình
			if (DeviceUtil.isNetworkAvailable(VTCidActivity.this)) {
				// Khởi tạo phiên đăng nhập vào webview
				new ConfigLoadTask(VTCidActivity.this, VTCidActivity.this).execute(ApiRequests.createGameInfoRequest(VTCid.appVersion+""));
			} else {
				// Without a network the configuration request is never sent; the loading dialog
				// closes and the no-connection view replaces the splash.
				DeviceUtil.dismissDialog(loadingDialog);
				NoConnectionDialog conn = new NoConnectionDialog(VTCidActivity.activeActivity);
				VTCidActivity.activeActivity.setContentView(conn.getRootLayout());
			}

			break;
		case 0: // guest
			showLoginScreen();
			break;

		case 1: // login vtc
			loadWebPage(VTCid.getInstance().getEnhanceModel().getLoginLink());
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Walks back one level per press, e.g. 15 -> OTP view as 14 -> recovery view as 12 ->
		// forgot-password view as 1 -> login screen as 0 -> cancel and finish. Unlisted states, or
		// parents never created, ignore back because super.onBackPressed is not called.
		switch (screenState) {
		case 0: // nickname
			IVTCid cb = VTCid.getInstance().getCallback();
			if (cb != null) {
				// Reports the cancelled login with request code 1, the same code step 12 uses for
				// success.
				cb.requestResult(1, RESULT_CANCELED, "");
			}
			finish();

			break;
		case 1:
			// Load lại view nhập nick
			screenState = 0;
			// States 1 to 5 all return to the static loginScreen that showLoginScreen builds.
			setContentView(loginScreen.getView());
			break;
		case 2:
			// Load lại view nhập nick
			screenState = 0;
			setContentView(loginScreen.getView());
			break;
		case 3:
			// Load lại view nhập nick
			screenState = 0;
			setContentView(loginScreen.getView());
			break;
		case 4:
			// Load lại view nhập nick
			screenState = 0;
			setContentView(loginScreen.getView());
			break;
		case 5:
			// Load lại view nhập nick
			screenState = 0;
			setContentView(loginScreen.getView());
			break;

		case 12:
			if (LoginScreen.forgotPasswordView != null) {
				screenState = 1;
				setContentView(LoginScreen.forgotPasswordView.getView());
			}
			break;

		case 14:
			// Load lại check account
			if (AccountCheckView.recoveryView != null) {
				screenState = 12;
				setContentView(AccountCheckView.recoveryView.getView());
			}
			break;
		case 15:
			if (PasswordRecoveryView.otpView != null) {
				screenState = 14;
				setContentView(PasswordRecoveryView.otpView.getView());
			}
			break;

		case 21:
			if (LoginScreen.registerView != null) {
				screenState = 2;
				setContentView(LoginScreen.registerView.getView());
			}
			break;
		case 41:
			if (LoginScreen.phoneUpdateView != null) {
				screenState = 4;
				setContentView(LoginScreen.phoneUpdateView.getView());
			}
			break;
		case 42:
			if (PhoneUpdateDialog.otpScreen != null) {
				screenState = 41;
				setContentView(PhoneUpdateDialog.otpScreen.getView());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancelled dialog is reported to the app as request 17 with RESULT_OK.
		IVTCid cb = VTCid.getInstance().getCallback();
		if (cb != null) {
			cb.requestResult(17, RESULT_OK, "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any setContentView, and startLogin sets content, so it has to run
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activeActivity = this;
		startLogin();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the web login, back moves through page history first; only with no earlier page does
		// the key fall through to the default handling, which leads to onBackPressed.
		if ((webView != null) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();

				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void requestResult(int requestCode, int resultCode, String content) {
		switch (requestCode) {

		case 9: // game info

			// Non-OK results are ignored, leaving the splash and the loading dialog as they are.
			if (resultCode == RESULT_OK) {
				try {
					EnhanceModel model = VTCid.getInstance().getEnhanceModel();
					if (model == null) {
						model = new EnhanceModel();
						VTCid.getInstance().setEnhanceModel(model);
					}

					JSONObject gameInfo = new JSONObject(content);

					// facebook Id
					if (!gameInfo.isNull("fbId")) {
						String fbId = gameInfo.getString("fbId");
						if (!fbId.equalsIgnoreCase("")) {
							VTCid.facebookAppId = fbId;
							configureFacebook();
						}
					}
					// Danh sách thẻ
					if (!gameInfo.isNull("cards")) {
						// The card list is emptied in place rather than replaced, so code holding
						// the same list sees the new cards.
						if (VTCid.pendingItems == null) {
							VTCid.pendingItems = new ArrayList<StringPair>();
						} else {
							VTCid.pendingItems.removeAll(VTCid.pendingItems);
						}
						JSONArray jCards = gameInfo.getJSONArray("cards");
						for (int i = 0; i < jCards.length(); i++) {
							JSONObject card = jCards.getJSONObject(i);
							StringPair pair = new StringPair();
							pair.setCode(card.getString("code"));
							pair.setName(card.getString("name"));
							VTCid.pendingItems.add(pair);
						}
					}

					// key ga
					if (!gameInfo.isNull("keyGA")) {
						String keyGA = gameInfo.getString("keyGA");
						if (keyGA.length() > 0) {
							// Init GA
							GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
							VTCid.analyticsTracker = analytics.newTracker(keyGA);
							VTCid.analyticsTracker.enableAdvertisingIdCollection(true);
							// Track app opens
							VTCid.analyticsTracker.setScreenName(VTCid.appVersion);
							// Sends one screen view named after appVersion and one Login event
							// whose action is the device id.
							VTCid.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());

							// Track kpi login
							VTCid.analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Login")
																					  .setAction(DeviceUtil.getDeviceId(VTCidActivity.activeActivity))
																					  .setLabel("Login")
																					  .build());
						} 
					}

					// linkDownload
					if (!gameInfo.isNull("linkDownload")) {
						// Read before the version check so the update intent opens the newly
						// received link.
						downloadLink = gameInfo.getString("linkDownload");
					}

					// paymentType
					if (!gameInfo.isNull("paymentType")) {
						VTCid.merchantCode = gameInfo.getString("paymentType");
					}

					// paymentLink
					if (!gameInfo.isNull("paymentLink")) {
						model.setPaymentLink(gameInfo.getString("paymentLink"));
						VTCid.getInstance().setEnhanceModel(model);
					}

					// kiem tra version
					if (!gameInfo.isNull("version")) {
						// Any version above 1 opens the download link and finishes; the login steps
						// below are not taken.
						if (gameInfo.getInt("version") > 1) {
							Toast.makeText(VTCidActivity.activeActivity, "Cập nhật phiên bản mới!", Toast.LENGTH_SHORT).show();
							// exit -> load web download
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
							startActivity(intent);
							finish();
							DeviceUtil.dismissDialog(loadingDialog);
							break;
						}
					} 

					// check for empty Description (login link)
					if (gameInfo.isNull("Description")) {
						// No Description means there is no web login link: loginType 2 hands over
						// to VTCOpenIdActivity, and any other type shows the native login screen
						// as a guest.
						DeviceUtil.dismissDialog(loadingDialog);

						if (VTCid.loginType == 2) {
							// Intent to facebook login
							Intent intent = new Intent(VTCidActivity.this, VTCOpenIdActivity.class);
							intent.putExtra("TYPEUSED", VTCid.nativeMode);
							intent.putExtra("COUNT", VTCid.maxInvites);
							startActivity(intent);
							finish();
						} else {
							VTCid.sessionState = 0;
							showLoginScreen();
						}

					} else {
						// sessionState 1 makes a later startLogin reopen this login page directly,
						// and the blank AccountModel stored here is the one step 11 reads its
						// account id, name and token from.
						VTCid.sessionState = 1;
						JSONObject object = gameInfo.getJSONObject("Description");
						model.setLoginLink(object.getString("loginLink"));
						model.setCpServiceId(object.getString("serviceId"));

						AccountModel accModel = new AccountModel();
						VTCid.getInstance().setAccount(accModel);

						loadWebPage(model.getLoginLink());
					}

				} catch (JSONException e) {
					// A malformed reply only closes the loading dialog; the splash stays on
					// screen.
					e.printStackTrace();
					DeviceUtil.dismissDialog(loadingDialog);
				}
			}
			break;

		case 10: // Login wvgp
			new AccountInfoTask(this).execute(ApiRequests.createUserInfoRequest(content));
			break;

		case 11: // Account model
			EnhanceModel enhanceModel = VTCid.getInstance().getEnhanceModel();
			AccountModel accModel = VTCid.getInstance().getAccount();
			// Needs the service id stored in step 9 and the account id, name and access token from
			// the AccountModel; the id is turned into a string by concatenation.
			new PaymentLinkTask(VTCidActivity.this).execute(ApiRequests.createPaymentLinkRequest(enhanceModel.getCpServiceId(), accModel.getAccountId() +"", accModel
					.getAccount(), accModel.getAccessToken()));

			break;

		case 12: // Payment link
			enhanceModel = VTCid.getInstance().getEnhanceModel();
			// Here content is the payment link itself. It is stored, the loading dialog closes,
			// the download link goes onto the account, and the link is passed to the app callback
			// before the activity finishes.
			enhanceModel.setPaymentLink(content);

			DeviceUtil.dismissDialog(loadingDialog);
			accModel = VTCid.getInstance().getAccount();
			if (accModel != null) {
				accModel.setLinkDownload(downloadLink);
			}

			IVTCid cb = VTCid.getInstance().getCallback();
			if (cb != null) {
				cb.requestResult(1, RESULT_OK, content);
			}
			finish();

			break;

		default:
			break;
		}
	}
}
