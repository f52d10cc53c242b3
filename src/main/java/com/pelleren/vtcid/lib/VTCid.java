/*
 * Entry point that holds SDK settings and session state and returns intents for the login,
 * payment, exchange and security screens. Settings live in public static fields filled by
 * initWithAppID and the flow methods. The account, balance, enhance model and result callback live
 * on the lazily built instance from getInstance. Each flow method stores the caller's callback
 * before returning its intent, and the payment and star screens read it back through getCallback,
 * along with static fields such as paymentMode and starExchangeMode. The query methods send
 * command strings through background tasks and do nothing when no account is held.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.analytics.Tracker;
import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.ui.AccountStore;
import com.pelleren.vtcid.lib.api.AccountBalanceTask;
import com.pelleren.vtcid.lib.api.ServerConfigTask;
import com.pelleren.vtcid.lib.api.ServiceRequestTask;
import com.pelleren.vtcid.lib.common.AccountBalanceModel;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.pelleren.vtcid.lib.common.PaymentInfo;
import com.pelleren.vtcid.lib.common.StringPair;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.enhance.PaymentDialog;
import com.pelleren.vtcid.lib.enhance.PaymentWapshop;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;
import com.pelleren.vtcid.lib.google.SignInActivity;
import com.pelleren.vtcid.lib.security.SecurityAccountActivity;
import com.pelleren.vtcid.lib.task.SocketRequestTask;
import com.pelleren.vtcid.lib.util.DeviceUtil;
import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class VTCid {
	
	public static final String VERSION = "1.1.3";
	
	/**
	 * Codes that name the kind of result; the payment and star screens pass them as the first
	 * argument of requestResult.
	 */
	public static final int LOGIN = 1;
	public static final int REGISTER = 2;
	public static final int LOGIN_PLAYNOW = 3;
	public static final int LOGIN_OPENID = 4;
	public static final int PAYMENT = 5;
	public static final int BALANCE = 6;
	public static final int VCOIN = 17;
	public static final int AUTHENTICATE_OTP = 7;
	public static final int CANCEL_DIALOG = 17;
	public static final int CHECK_MOBILE_UPDATE = 8;
	public static final int SET_BET = 13;
	public static final int VCOIN_TO_STAR = 18;
	public static final int STAR_TO_VCOIN = 19;
	public static final int SERVICE_PARTNER = 20;
	public static final int FREEZE_STAR = 21;
	
	/**
	 * Values of paymentMode; VTCPaymentActivity.setupView uses them to pick the first screen.
	 */
	public static final int PAYMENT_MODE_NORMAL = 0;
	public static final int PAYMENT_MODE_ONLY_TELCO = 1;
	public static final int PAYMENT_MODE_GMO = 2;
	
	/**
	 * nativeMode is set to 0 by login and to 1 by loginFB.
	 */
	public static final int NATIVE_MODE_ID = 1;
	public static final int NATIVE_MODE_FACEBOOK = 2;
	public static final int NATIVE_MODE_GOOGLEPLUS = 4;
	
	public static final int ENV_LIVE = 0;
	public static final int ENV_SANDBOX = 1;
	
	private static VTCid instance = null;
	public static ArrayList<StringPair> pendingItems = null;
	public static int pendingCount = 0;
	
	public static int loginType = LOGIN;
	public static int paymentMode = PAYMENT_MODE_NORMAL;
	public static String merchantCode = "";
	public static int starExchangeMode = VCOIN_TO_STAR;
	public static int nativeMode = 0;
	public static int sessionState = -1;
	/**
	 * Defaults to sandbox until initWithAppID copies the model's value; every request built in
	 * this class carries it.
	 */
	public static int environment = ENV_SANDBOX;
	public static int maxInvites = 50;
	public static String appKey = "";
	/**
	 * Holds the partner id from initWithAppID. setBet parses it as an int, so a non-numeric value
	 * makes setBet return false.
	 */
	public static String appVersion = "";
	public static boolean testMode = false;
	public static String cardNumber = "";
	public static int cardValue = 0;
	/**
	 * Filled from DeviceUtil by the first flow method that has an activity, then kept for the
	 * process because it is static.
	 */
	public static String deviceId = null;
	public static boolean debugEnabled = false;
	
	public static Tracker analyticsTracker; 
	
	/**
	 * Derived at class load from the settings vtcid.api.* and vtcid.meta.*, else from shifted strings;
	 * a parse failure in either int line stops the class from loading.
	 */
	public static String configKeyOne = System.getProperty("vtcid.api.host", DeviceUtil.shiftChars("==C:=<?:=EC:=?@", 12));
	public static int configIntOne = Integer.parseInt(System.getProperty("vtcid.api.port", DeviceUtil.shiftChars("IIHJL", 24)));
	public static String configKeyTwo = System.getProperty("vtcid.meta.host", DeviceUtil.shiftChars("==C:=<?:><A:?A", 12));
	public static int configIntTwo = Integer.parseInt(System.getProperty("vtcid.meta.port", DeviceUtil.shiftChars("MIJKL", 24)));
	// Bet server (SocketRequestTask, port 42358): on the API server host.
	public static String serverHost = configKeyOne;
	
	// Facebook
	public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	
	private AccountModel account = null;
	private AccountBalanceModel accountBalance = null;
	private EnhanceModel enhanceModel;
	private PaymentInfo serviceInfo = null;
	/**
	 * One slot shared by all flows: each flow method overwrites it, so a later flow replaces the
	 * listener of an earlier one.
	 */
	private IVTCid callback = null;

	public final IVTCid getCallback() {
		return callback;
	}
	
	public final void setAccountBalance( AccountBalanceModel accountBalance ) {
		this.accountBalance = accountBalance;
	}

	public final void setServiceInfo( PaymentInfo serviceInfo ) {
		this.serviceInfo = serviceInfo;
	}
	
	public final void setEnhanceModel( EnhanceModel enhanceModel ) {
		this.enhanceModel = enhanceModel;
	}

	public final EnhanceModel getEnhanceModel( ) {
		return enhanceModel;
	}

	public final PaymentInfo getServiceInfo() {
		return serviceInfo;
	}

	public AccountModel getAccount() {
		return account;
	}
	
	public AccountBalanceModel getAccountBalance() {
		return accountBalance;
	}
	
	private static boolean loggedIn = false;
	public static boolean isLogged( Activity activity ){
		return false;
	}

	/**
	 * Builds the instance on first call and returns that same instance afterwards.
	 */
	public static VTCid getInstance() {
		if (instance == null) {
			instance = new VTCid();
		}
		return instance;
	}

	/**
	 * A null model leaves every setting unchanged and starts no task. Otherwise the partner id
	 * becomes appVersion, the private key becomes appKey, and ServerConfigTask runs with an empty
	 * parameter.
	 */
	public static void initWithAppID( InitModel model ) {
		if ( model != null ) {
			appVersion = model.getPartnerId();
			appKey = model.getPrivateKey();
			facebookAppId = model.getFacebookId();
			environment = model.getEnvironment();
			testMode = model.isHashVtc();
			ServerConfigTask task = new ServerConfigTask();
			String param = "";
			task.execute(param);
		}
    }
	
	/**
	 * Starts the login flow: LOGIN_OPENID opens the Google sign-in screen,
	 * any other mode opens the ID login screen.
	 */
	public Intent login( IVTCid callback, Activity activity , int loginMode ) {
		if (deviceId == null) {
			deviceId = DeviceUtil.getDeviceId(activity);
		}
		this.callback = callback;
		VTCid.loginType = loginMode;
		// Clears the native mode that an earlier loginFB may have set to 1.
		VTCid.nativeMode = 0;
		if(loginMode == VTCid.LOGIN_OPENID) {
			return new Intent(activity, SignInActivity.class);
		}else{
			return new Intent(activity, VTCidActivity.class);
		}
	}
	
	/**
	 * Returns the same screen as the ID login, but sets loginType to 2 and nativeMode to 1, and
	 * saves the invite limit in maxInvites.
	 */
	public Intent loginFB( IVTCid callback, Activity activity, int invite ) {
		if (deviceId == null) {
			deviceId = DeviceUtil.getDeviceId(activity);
		}
		this.callback = callback;
		VTCid.maxInvites = invite;
		VTCid.loginType = 2;
		VTCid.nativeMode = 1;
		return new Intent(activity, VTCidActivity.class);
	}

	/**
	 * Only stores the callback and sets loginType to 7; it returns no intent and starts nothing.
	 */
	public void loginGate(  IVTCid callback  ){
		this.callback = callback;
		VTCid.loginType = 7;
	}
	
	public void logout(Activity activity) {
		// Stored and in-memory account and session are reset before the Facebook logout and the
		// cache wipe; a failure during the wipe is ignored.
		AccountStore.saveAccount(VTCid.deviceId);
		VTCid.sessionState = -1;
		loggedIn = false;
		account = null;
		// The Facebook logout runs only when VTCOpenIdActivity holds a non-null helper.
		if (VTCOpenIdActivity.mSimpleFacebook != null) {
			VTCOpenIdActivity.mSimpleFacebook.logout(VTCOpenIdActivity.mOnLogoutListener);
		}
		try {
			File cacheDir = activity.getCacheDir();
			if (cacheDir != null && cacheDir.isDirectory()) {
				ApiRequests.deleteRecursively(cacheDir);
			}
		} catch (Exception exception) {
		}
	}
	
	/**
	 * Returns the intent for the normal payment screen, or null when the user
	 * is not logged in, no merchant code is set, or the external payment link
	 * is shown instead.
	 */
	public Intent payment( IVTCid callback, Activity activity ) {
		// An account with an empty access token gets the same message as a missing account. A
		// missing merchant code returns null with no message.
		if( getAccount() != null && !getAccount().getAccessToken().equals("")){
			if(VTCid.merchantCode.length() > 0){
				// A non-empty payment link in the enhance model shows PaymentDialog instead of the
				// in-app screens.
				if ( enhanceModel != null &&  enhanceModel.getPaymentLink() != null && !enhanceModel.getPaymentLink().equals("") ) {
					new PaymentDialog(activity).show();
					return null;
				}
				if (deviceId == null) {
					deviceId = DeviceUtil.getDeviceId(activity);
				}
				// Here paymentMode changes only on the path that returns an intent; the card and
				// telco flows set it before the link check.
				VTCid.paymentMode = PAYMENT_MODE_NORMAL;
				this.callback = callback;
				return new Intent( activity, VTCPaymentActivity.class );
			}
		}else{
			new ApiRequests(activity, "B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
		}
		return null;
	}
	
	/**
	 * Saves the card number and value in static fields and switches to GMO mode, where setupView
	 * shows TelcoPaymentForm. The mode and card values stay set even when the link dialog is shown
	 * instead.
	 */
	public Intent paymentByCard( IVTCid callback, String cardId, int cardValue ,  Activity activity ){
		if( getAccount() != null && !getAccount().getAccessToken().equals("")){
			if(VTCid.merchantCode.length() > 0){
				VTCid.cardNumber = cardId; 
				VTCid.cardValue = cardValue;
				VTCid.paymentMode = PAYMENT_MODE_GMO;
				if ( enhanceModel != null &&  enhanceModel.getPaymentLink() != null && !enhanceModel.getPaymentLink().equals("") ) {
					new PaymentDialog(activity).show();
					return null;
				}else{
					if (deviceId == null) {
						deviceId = DeviceUtil.getDeviceId(activity);
					}
					this.callback = callback;
					return new Intent( activity, VTCPaymentActivity.class );
				}
			}
		}else{
			new ApiRequests(activity, "B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
		}
		return null;
	}
	
	/**
	 * Like payment, but the activity opens straight into VcoinPaymentForm, where back cancels with
	 * CANCEL_DIALOG.
	 */
	public Intent paymentOnlyTelco( IVTCid callback, Activity activity ){
		if( getAccount() != null && !getAccount().getAccessToken().equals("")){
			if(merchantCode.length() > 0){
				VTCid.paymentMode = PAYMENT_MODE_ONLY_TELCO;

				if ( enhanceModel != null &&  enhanceModel.getPaymentLink() != null && !enhanceModel.getPaymentLink().equals("") ) {
					new PaymentDialog(activity).show();
					return null;
				}else{
					if (deviceId == null) {
						deviceId = DeviceUtil.getDeviceId(activity);
					}
					this.callback = callback;
					return new Intent( activity, VTCPaymentActivity.class );
				}
				
			}
		}else{
			new ApiRequests(activity, "B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
		}
		return null;
	}
	
	/**
	 * Checks only the access token, not the merchant code or the payment link, and leaves
	 * paymentMode and deviceId unchanged.
	 */
	public Intent paymentWapshop( IVTCid callback, Activity activity ){
		if( getAccount() != null && !getAccount().getAccessToken().equals("")){
				this.callback = callback;
				return new Intent( activity, PaymentWapshop.class );
		}else{
			new ApiRequests(activity, "B\u1ea1n ph\u1ea3i \u0111\u0103ng nh\u1eadp. Th\u00ec m\u1edbi s\u1eed d\u1ee5ng \u0111\u01b0\u1ee3c ch\u1ee9c n\u0103ng n\u00e0y!");
		}
		return null;
	}

	public void setiVtcId( IVTCid callback ) {
	}

	/**
	 * The callback goes only to the task, and the stored callback is not changed. Command 20
	 * carries the account name, while queryAccountBalance's command 21 carries the account id and
	 * token. The task is built with VCOIN here and BALANCE there.
	 */
	public void queryVcoin( Activity activity, IVTCid callback ) {
		if( account != null ) {
			AccountBalanceTask task = new AccountBalanceTask(activity, callback, VTCid.VCOIN);
			String request = ApiRequests.createCommand20Request(appVersion, 20,
					"android", 1, account.getAccount(), appKey,
					environment);
			task.execute(new String[] { request });
		} 
	}

	public Intent security( Activity activity, IVTCid callback ) {
		this.callback = callback;
		return new Intent( activity, SecurityAccountActivity.class );
	}

	public void queryAccountBalance(Activity startAct, IVTCid resultCallback) {
		if(account != null) {
			AccountBalanceTask task = new AccountBalanceTask(startAct, resultCallback, VTCid.BALANCE);
			String request = ApiRequests.createCommand21Request(appVersion, 21,
					"android", 1, account.getAccountId(), account.getAccessToken(),
					environment);
			task.execute(new String[] { request });
		}
	}
	
	/**
	 * The map is turned into JSON and sent as command 54 with the app key. With no account nothing
	 * is sent and the callback is never called.
	 */
	public void queryServicePartner( IVTCid resultCallback, Map parameters ) {
		if(account != null) {
			JSONObject json = new JSONObject( parameters );
			ServiceRequestTask sTask =  new ServiceRequestTask(resultCallback);
			String request = ApiRequests.createCommand54Request(appVersion, 54,
					"android", 1, json.toString(), environment, appKey);
			sTask.execute(new String[] { request });
		}
	}
	
	/**
	 * Builds a semicolon-separated message for the socket task: platform, command name, app
	 * version, token, account id, account name, cost, parameter and environment. Example: version
	 * 5, cost 100 and param a;b in sandbox end in ;5;…;100;a-b;1. Returns false without an
	 * account, when appVersion is not a number, or when param is null, since the catch covers that
	 * too.
	 */
	public boolean setBet( Activity startAct, int cost, String param ) {
		if(account != null) {
			String request;
			try{
				// Locale.ENGLISH keeps the %d fields in ASCII digits whatever the device locale.
				request = String.format(Locale.ENGLISH, "android;SetBetHorseRacing;%d;%s;%d;%s;%d;%s;%d",
					Integer.parseInt( VTCid.appVersion ),
					account.getAccessToken(),
					account.getAccountId(),
					account.getAccount(),
					cost,
					param.replace(";", "-"),
					environment);
			}catch (Exception nfe) {
				return false;
			}
			new SocketRequestTask(startAct).execute(new String[] { request });
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts VTCStarActivity itself and also returns the intent; starting that intent again would
	 * open a second exchange screen.
	 */
	public Intent vcoinToStar( Activity activity, IVTCid callback ) {
		this.callback = callback;
		Intent intent = new Intent(activity, VTCStarActivity.class);
		activity.startActivity(intent);
		starExchangeMode = VCOIN_TO_STAR;
		return intent;
	}
	
	public Intent starToVcoin( Activity activity, IVTCid callback ) {
		this.callback = callback;
		Intent intent = new Intent(activity, VTCStarActivity.class);
		activity.startActivity(intent);
		starExchangeMode = STAR_TO_VCOIN;
		return intent;
	}
	
	/**
	 * When no account is held, or its name is empty, this stores a new AccountModel given only the
	 * Google account name.
	 */
	public Intent vcoinByIAB( Activity activity, IVTCid callback, String googleAccount ) {
		this.callback = callback;
		Intent intent = new Intent(activity, VcoinPurchaseActivity.class);
		if( getAccount() == null || getAccount().getAccount().length() <= 0 ){
			AccountModel account = new AccountModel();
			account.setAccount(googleAccount);
			setAccount(account);
		}
		return intent;
	}

	public void setAccount(AccountModel account) {
		this.account = account;
	}

	public void playNow( Activity startAct, IVTCid resultCallback ) {
		
	}

	public void inviteFacebook( Activity activity, int invites ) {
		if(getInstance() != null){
			// TYPEUSED is 1 here and 2 in publishFacebook; the invite count travels as COUNT.
			Intent intent = new Intent(activity, VTCOpenIdActivity.class);
			intent.putExtra("TYPEUSED", 1);
			intent.putExtra("COUNT", invites );
			activity.startActivity(intent);
		}
	}

	/**
	 * Unlike inviteFacebook, this needs an account. Each feed field goes as a string extra under
	 * its parameter's name.
	 */
	public void publishFacebook( Activity activity ,String message, String nameFeed, String caption, String description, String linkPicture, String link){
		if(getInstance() != null){
			if(getInstance().getAccount() != null ){
				Intent intent = new Intent(activity, VTCOpenIdActivity.class);
				intent.putExtra("TYPEUSED", 2);
				intent.putExtra("message", message);
				intent.putExtra("nameFeed", nameFeed);
				intent.putExtra("caption", caption);
				intent.putExtra("description", description);
				intent.putExtra("linkPicture", linkPicture);
				intent.putExtra("link", link);
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Skips the login and merchant checks of payment. When no account or an empty name is held, it
	 * stores one built from the given id and name, with the name also set as the access token. It
	 * always returns the normal payment intent.
	 */
	public Intent paymentByACB( IVTCid callback, Activity activity, int accountID, String accountName ) {
		if (getAccount() == null || getAccount().getAccount().equals( "" )) {
			AccountModel model = new AccountModel();
			model.setAccount( accountName );
			model.setAccountId( accountID );
			model.setAccessToken( accountName );
			setAccount( model );
		}
		if (VTCid.deviceId == null) {
			VTCid.deviceId = DeviceUtil.getDeviceId( activity );
		}
		VTCid.paymentMode = PAYMENT_MODE_NORMAL;
		this.callback = callback;
		return new Intent( activity, VTCPaymentActivity.class );
	}	
}
