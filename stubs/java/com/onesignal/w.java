// Stand-in for the early OneSignal SDK's (obfuscated) NotificationOpenedHandler, which is not
// served here; a(message, additionalData) is called when the user opens a push notification.
package com.onesignal;

import org.json.JSONObject;

public interface w {
	void a(String message, JSONObject additionalData);
}
