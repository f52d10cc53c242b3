// Stand-in for the simple-Facebook wrapper's SimpleFacebook (the wrapper is repackaged here as
// com.dravibex.fb), over the Facebook SDK 3.x stand-in; only the members the SDK calls. Facebook sign-in
// is not served here: the user it signs in is the one a test or a run gives it (the statics below, or the
// system properties facebook.id / facebook.email / facebook.token); with none it answers "not signed in".
// Friends, invites and posts go through only while that user's session is open; logout closes it.
package com.dravibex.fb;

import android.app.Activity;
import android.os.Bundle;

import com.dravibex.fb.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class SimpleFacebook {

	private static final String NOT_SIGNED_IN = "Facebook: not signed in";

	/** The Facebook user id that signs in; null: nobody is signed in on this device. */
	public static String userId = System.getProperty("facebook.id");
	public static String userEmail = System.getProperty("facebook.email", "");
	public static String accessToken = System.getProperty("facebook.token", "");
	/** The signed-in user's friends. */
	public static List<Profile> friends = new ArrayList<Profile>();

	private static SimpleFacebookConfiguration configuration;
	private static SimpleFacebook instance;

	private boolean opened;
	private int sent;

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
		opened = userId != null;
		if (!opened) {
			listener.onFail(NOT_SIGNED_IN);
			return;
		}
		listener.onLogin(userId, userEmail, accessToken);
	}

	public void logout(OnLogoutListener listener) {
		opened = false;
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void getFriends(OnFriendsListener listener) {
		if (!opened) {
			listener.onFail(NOT_SIGNED_IN);
			return;
		}
		listener.onComplete(new ArrayList<Profile>(friends));
	}

	/** Answers the request id, made of the user id and a running number. */
	public void invite(String[] friendIds, String message, OnPublishListener listener) {
		if (!opened) {
			listener.onFail(NOT_SIGNED_IN);
			return;
		}
		listener.onComplete(userId + "_" + (++sent));
	}

	/** Answers the post id, made of the user id and a running number. */
	public void publish(Bundle feed, OnPublishListener listener) {
		if (!opened) {
			listener.onFail(NOT_SIGNED_IN);
			return;
		}
		listener.onComplete(userId + "_" + (++sent));
	}
}
