package com.dravibex.gate.pushnotifygcm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dravibex.gate.lib.IVTCGate;
import com.dravibex.gate.lib.VTCGate;
import com.dravibex.gate.lib.model.AddTokenListener;
import com.dravibex.intecom.mobile.gate.GateConstants;
import com.dravibex.intecom.mobile.gate.MessageDialog;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gets a GCM registration ID and sends it to VTCGate for a product. The reply comes back through
 * the two callback objects.
 */
public class AddToken {
	

	/**
	 * Substitute your own sender ID here. This is the project number you got
	 * from the API Console.
	 */
	String SENDER_ID = "YOUR_SENDER_ID";
	

	AtomicInteger msgId = new AtomicInteger();
	SharedPreferences prefs;
	Context context;

	String regid;
	
	int notifyNote ;

	private VTCGateCallback iVtcGate = null;
	VTCBanksCallback vCallback = null;
	Dialog dialog = null;

	int producId = 0;

	public AddToken(Context mContext, int productId, int ntNote) {
		context = mContext;

		notifyNote = ntNote;
		
		producId = productId;
	
		if (vCallback == null) {
			vCallback = new VTCBanksCallback(this);
		}

		if (iVtcGate == null) {
			iVtcGate = new VTCGateCallback(this);
		}
		if (checkPlayServices()) {
			if (notifyNote == GateConstants.dialogNotifyNote) {
				dialog = ProgressDialog.show(context, "", "Đang đăng ký nhận tin...");
			}
			gcm = GoogleCloudMessaging.getInstance(context);
			// Empty when nothing is stored or the app version has changed since the ID was stored.
			regid = getRegistrationId(context);
			
			
			Log.d("regid", regid);
			// Sends only if a stored ID exists. Otherwise the background registration below calls
			// actionAddToken again once it has an ID.
			actionAddToken(productId);
			
				if (regid.length() == 0) {
							
					// register() does network I/O, so it runs in an AsyncTask rather than on the
					// calling thread.
					new registerInBackground(this).execute("");
				}
				
			
		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}
	
	


	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCMDemo";

	GoogleCloudMessaging gcm;

	/**
	 * Check the device to make sure it has the Google Play Services APK.
	 */
	
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		} else {
			

			return false;
		}
		
	}

	/**
	 * Gets the current registration ID for application on GCM service.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getRegistrationId(Context context2) {
		
		final SharedPreferences prefs = getGCMPreferences(context2);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.length() == 0) {
		
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, the stored registration ID is not
		// used.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		// The stored version defaults to Integer.MIN_VALUE, so a missing version counts as a
		// change.
		int currentVersion = getAppVersion(context2);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}


	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Wrapped as unchecked because the app's own package is expected to exist.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	
	

	final void sendRegistrationIdToBackend() {
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context
	 *            application's context.
	 * @param regid
	 *            registration ID
	 */
	final void storeRegistrationId(Context context, String regid) {
		final SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regid);
		// The version is saved with the ID so getRegistrationId discards the ID after an app
		// update.
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}
	
	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGCMPreferences(Context context) {
		// The preference file is named after the context's class, so different Context classes
		// read different stores.
		return context.getSharedPreferences(context.getClass().getSimpleName(), Context.MODE_PRIVATE);
	}

	public void actionAddToken(int productId) {
		Log.d("producId3", productId + "");
		// No request is sent without an ID, because an empty string means not registered.
		if (regid.length() > 0) {
			VTCGate.getInstance().getAddToken(productId, regid, iVtcGate);
		
		}

	}

/**
 * Receives notifyNote. When it is GateConstants.dialogNotifyNote and returnCode is 0 (the gate's
 * success), a success message is shown. The context must be an Activity.
 */
static class VTCBanksCallback implements AddTokenListener{
 final AddToken addToken;
VTCBanksCallback(AddToken addToken)
{
	super();
	this.addToken = addToken;
}
@Override
public void requestResult(int returnCode, int notifyNote) {
	
			if (notifyNote == GateConstants.dialogNotifyNote && returnCode == 0) {
				MessageDialog.showMessage((Activity) addToken.context,"Đăng ký nhận tin thành công."
						+ " Để hủy nhận tin, "
						+ "vui lòng vào mục Ứng dụng trong phần cài "
						+ "đặt thiết bị của bạn");
			}
	
}

}

static class VTCGateCallback implements IVTCGate
{
	final AddToken addToken;

	VTCGateCallback(AddToken addToken) {
		super();
		this.addToken = addToken;
	}
	@Override
public void requestResult(int requestCode, String result) {
	// Only GET_ADD_TOKEN, the add-token reply, is handled. Other request codes fall through untouched.
	switch (requestCode) {

	case VTCGate.GET_ADD_TOKEN:
	// Dismissed before parsing, so the dialog closes even when the reply is malformed.
	if (addToken.notifyNote == GateConstants.dialogNotifyNote) {
		addToken.dialog.dismiss();
	}
		try {
			JSONObject responseObj = new JSONObject(result);
			int responseCode = responseObj.getInt("ResponseCode");
			// A positive ResponseCode maps to 0. Zero or negative maps to -1.
			if (responseCode > 0) {
				
			
				addToken.vCallback.requestResult(0, addToken.notifyNote);
				return;
			}
			addToken.vCallback.requestResult(-1, addToken.notifyNote);

		} catch (Exception e) {

		}
		break;
	}
}
}

/**
 * Registers with GCM off the main thread, stores the ID with the app version, then repeats the
 * add-token request.
 */
static class registerInBackground extends AsyncTask {
 final AddToken addToken;
registerInBackground(AddToken addToken)
{
	super();
	this.addToken = addToken;
}
@Override
protected Object doInBackground(Object... params) {
	String msg = "";
	try {
		
		if (addToken.gcm == null) {
			addToken.gcm = GoogleCloudMessaging.getInstance(addToken.context);
			
		}
		addToken.regid = addToken.gcm.register(addToken.SENDER_ID);
		msg = addToken.regid;

		addToken.sendRegistrationIdToBackend();
		
		addToken.storeRegistrationId(addToken.context, addToken.regid);
	} catch (IOException ex) {
		// Here regid keeps its previous value, so while it stays empty the request in
		// onPostExecute sends nothing.
		msg = "Error :" + ex.getMessage();
	}
	return msg;
}

@Override
protected void onPostExecute(Object msg) {
	Log.d("regid1", addToken.regid);
	
	addToken.actionAddToken(addToken.producId);
}
}

}
