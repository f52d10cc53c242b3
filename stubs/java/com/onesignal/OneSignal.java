// Stand-in for the early OneSignal SDK's OneSignal class and its NotificationOpenedHandler, which
// are not served here. init keeps the handler; no push service is contacted, so pausing and
// resuming have nothing to do. A test or run hands a notification to the registered handler
// through notificationOpened.
package com.onesignal;

import android.app.Activity;

import org.json.JSONObject;

public final class OneSignal {
	private static NotificationOpenedHandler handler;

	/** Called with (message, additionalData) when the user opens a push notification. */
	public interface NotificationOpenedHandler {
		void notificationOpened(String message, JSONObject additionalData);
	}

	/** OneSignal.init(activity, googleProjectNumber, oneSignalAppId, notificationOpenedHandler). */
	public static void init(Activity activity, String googleProjectNumber, String appId, NotificationOpenedHandler openedHandler) {
		handler = openedHandler;
	}

	public static void onPaused() {
	}

	public static void onResumed() {
	}

	/** Delivers an opened notification to the handler given to init; false when none is registered. */
	public static boolean notificationOpened(String message, JSONObject additionalData) {
		if (handler == null) {
			return false;
		}
		handler.notificationOpened(message, additionalData);
		return true;
	}
}
