// Stand-in for Google Play services' GooglePlayServicesUtil, which is not served here. The GCM
// stand-in is always present, so it reports the services as available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
