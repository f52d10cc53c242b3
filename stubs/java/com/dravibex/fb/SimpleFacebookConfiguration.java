// Stand-in for the simple-Facebook wrapper's SimpleFacebookConfiguration (the wrapper is repackaged
// here as com.dravibex.fb, over the Facebook SDK 3.x stand-in); only the builder members the SDK calls.
// Of the settings only the app id is read (SimpleFacebook.login); the others have nothing to act on here.
package com.dravibex.fb;

import com.facebook.SessionDefaultAudience;

public final class SimpleFacebookConfiguration {

	private final String appId;

	private SimpleFacebookConfiguration(Builder builder) {
		this.appId = builder.appId;
	}

	public String getAppId() {
		return appId;
	}

	public static class Builder {
		private String appId;

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
