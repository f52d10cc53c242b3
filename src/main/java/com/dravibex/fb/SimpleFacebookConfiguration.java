// Stand-in for the simple-Facebook wrapper's SimpleFacebookConfiguration (the wrapper is repackaged
// here as com.dravibex.fb, over the Facebook SDK 3.x stand-in); only the builder members the SDK calls.
package com.dravibex.fb;

import com.facebook.SessionDefaultAudience;

public final class SimpleFacebookConfiguration {

	private final String appId;
	private final String namespace;
	private final Permission[] permissions;
	private final SessionDefaultAudience defaultAudience;
	private final boolean askForAllPermissionsAtOnce;

	private SimpleFacebookConfiguration(Builder builder) {
		this.appId = builder.appId;
		this.namespace = builder.namespace;
		this.permissions = builder.permissions;
		this.defaultAudience = builder.defaultAudience;
		this.askForAllPermissionsAtOnce = builder.askForAllPermissionsAtOnce;
	}

	public String getAppId() {
		return appId;
	}

	public static class Builder {
		private String appId;
		private String namespace;
		private Permission[] permissions = new Permission[0];
		private SessionDefaultAudience defaultAudience = SessionDefaultAudience.FRIENDS;
		private boolean askForAllPermissionsAtOnce = true;

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			this.namespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			this.defaultAudience = defaultAudience;
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			this.askForAllPermissionsAtOnce = askForAllPermissionsAtOnce;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
