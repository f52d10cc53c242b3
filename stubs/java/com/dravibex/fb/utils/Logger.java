// Stand-in for the simple-Facebook wrapper's Logger (the wrapper is repackaged here as com.dravibex.fb);
// only the member the app sets: whether logged errors carry their stack trace.
package com.dravibex.fb.utils;

import android.util.Log;

public final class Logger {

	public static boolean DEBUG_WITH_STACKTRACE = false;

	public static void logError(Class<?> cls, String message, Throwable e) {
		if (DEBUG_WITH_STACKTRACE && e != null) {
			Log.e(cls.getSimpleName(), message, e);
		} else {
			Log.e(cls.getSimpleName(), message);
		}
	}
}
