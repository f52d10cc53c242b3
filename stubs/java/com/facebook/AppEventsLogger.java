// Stand-in for the Facebook SDK 3.x AppEventsLogger, which is not served here; only the members the
// SDK calls. Nothing is sent anywhere: activation and purchases are written to the log.
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	private AppEventsLogger() {
	}

	public static void activateApp(Context context, String applicationId) {
		Log.d(TAG, "activateApp " + applicationId);
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
		Log.d(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + parameters);
	}
}
