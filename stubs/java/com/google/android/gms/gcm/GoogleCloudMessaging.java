// Stand-in for Google Play services' GoogleCloudMessaging (GCM client), which is not served here.
// register() hands out a fresh registration token for the sender id, the way GCM gives each
// install its own token; the app then sends that token on to its gate server.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String senderId) throws IOException {
		if (senderId == null || senderId.length() == 0) {
			throw new IOException("INVALID_SENDER");
		}
		return context.getPackageName() + ":" + senderId + ":" + UUID.randomUUID();
	}
}
