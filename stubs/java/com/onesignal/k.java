// Stand-in for the early OneSignal SDK's (obfuscated) OneSignal class, which is not served here.
// init keeps the handler; no push service is contacted, so pausing and resuming have nothing to
// do. A test or run hands a notification to the registered handler through notificationOpened.
package com.onesignal;

import android.app.Activity;

public final class k {
	private static w handler;

	/** OneSignal.init(activity, googleProjectNumber, oneSignalAppId, notificationOpenedHandler). */
	public static void a(Activity activity, String googleProjectNumber, String appId, w openedHandler) {
		handler = openedHandler;
	}

	/** OneSignal.onPaused(). */
	public static void a() {
	}

	/** OneSignal.onResumed(). */
	public static void b() {
	}

	/** Delivers an opened notification to the handler given to init; false when none is registered. */
	public static boolean notificationOpened(String message, org.json.JSONObject additionalData) {
		if (handler == null) {
			return false;
		}
		handler.a(message, additionalData);
		return true;
	}
}
