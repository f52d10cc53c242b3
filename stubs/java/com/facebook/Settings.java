// Stand-in for the Facebook SDK 3.x Settings, which is not served here; only the member the code
// calls. With no Facebook servers behind it there is nothing to send the app version to.
package com.facebook;

public final class Settings {

	public static void setAppVersion(String version) {
	}
}
