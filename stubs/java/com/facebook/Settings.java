// Stand-in for the Facebook SDK 3.x Settings, which is not served here; only the member the code
// calls. It keeps the app version it is given.
package com.facebook;

public final class Settings {

	private static String appVersion;

	private Settings() {
	}

	public static void setAppVersion(String version) {
		appVersion = version;
	}
}
