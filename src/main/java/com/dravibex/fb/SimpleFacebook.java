// Stand-in for the simple-Facebook wrapper's SimpleFacebook (the wrapper is repackaged here as
// com.dravibex.fb), over the Facebook SDK 3.x stand-in; only the members the SDK calls. Facebook sign-in
// is not served here, so no session ever opens: login, friends, invites and posts answer with a
// failure, and logout has nothing to close but still reports it.
package com.dravibex.fb;

import android.app.Activity;
import android.os.Bundle;

import com.dravibex.fb.utils.Logger;

public final class SimpleFacebook {

	private static final String NOT_SERVED = "Facebook sign-in is not available";

	private static SimpleFacebookConfiguration configuration;
	private static SimpleFacebook instance;

	private SimpleFacebook() {
	}

	public static void setConfiguration(SimpleFacebookConfiguration config) {
		configuration = config;
	}

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	public void login(OnLoginListener listener) {
		if (configuration == null || configuration.getAppId() == null) {
			Logger.logError(SimpleFacebook.class, "No configuration set", null);
		}
		listener.onFail(NOT_SERVED);
	}

	public void logout(OnLogoutListener listener) {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void getFriends(OnFriendsListener listener) {
		listener.onFail(NOT_SERVED);
	}

	public void invite(String[] friendIds, String message, OnPublishListener listener) {
		listener.onFail(NOT_SERVED);
	}

	public void publish(Bundle feed, OnPublishListener listener) {
		listener.onFail(NOT_SERVED);
	}
}
