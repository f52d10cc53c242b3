package com.dravibex.gate.pushnotifygcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dravibex.intecom.mobile.gate.GcmIntentService;

/**
 * Takes a GCM message and hands it, under a wake lock, to GcmIntentService; the service releases
 * the lock with completeWakefulIntent when it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is addressed to the service by class name in this package, so it is explicit.
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		startWakefulService(context, intent.setComponent(comp));
		// Reports the broadcast as handled to the sender.
		setResultCode(Activity.RESULT_OK);
	}
}
