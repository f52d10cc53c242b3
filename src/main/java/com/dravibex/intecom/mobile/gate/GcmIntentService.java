/*
 * Turns a push intent's "message" extra into output the user sees: the text is kept in
 * lastMessage, the Notifymessages screen is started when the app is not judged to be in the
 * foreground, and a notification that opens that screen is posted. Notifymessages reads
 * lastMessage, so it is set before both launches.
 */
package com.dravibex.intecom.mobile.gate;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravibex.gate.pushnotifygcm.GcmBroadcastReceiver;

import java.util.List;

public class GcmIntentService extends IntentService{

	/**
	 * Fixed id, so each new message replaces the previous notification instead of adding one.
	 */
	public static final int notificationId = GateConstants.baseNotificationId + 1;
	/**
	 * Shared with Notifymessages, which shows this text; it holds only the latest message.
	 */
	public static String lastMessage = "";
	
	public GcmIntentService() {
		super("GcmIntentService");
	
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("message", "message");
		if(intent == null || intent.getExtras() == null){
			return;
		}
		String message = intent.getExtras().getString("message");
		// No message text: release the wakeful hold from GcmBroadcastReceiver and post nothing.
		if(message == null){
			GcmBroadcastReceiver.completeWakefulIntent(intent);
			return;
		}
		lastMessage = message;
		
		String packageName = this.getPackageName();
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		// Foreground means the top activity of the first task in this list comes from this app's
		// package.
		List<RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
         //get the info from the currently running task
         boolean foreground = false;
         for(int i = 0; i<taskInfo.size(); i++){
        	 RunningTaskInfo task = taskInfo.get(0);
        	 String activity = task.topActivity.getPackageName();
        	 if (activity.equals(packageName))
        	 {
        		
        		 foreground = true;
        	 }       	 
         }
         
         // Outside the app, the message screen is launched at once; NEW_TASK is needed to start an
         // activity from a service.
         if(foreground == false)
         {
        	 Intent dialogIntent = new Intent(this, Notifymessages.class);
        	 dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	 this.startActivity(dialogIntent);
        	
         }
        
         
		
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	
		
		Intent notificationIntent = new Intent(this,  Notifymessages.class);
		// Reuses a Notifymessages already on top instead of stacking another copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		

	
		PendingIntent contentIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	
		Notification notification = new Notification.Builder(this).setSmallIcon(GateConstants.notificationIcon)
				.setTicker(message).setWhen(when).setContentTitle(GateConstants.notificationTitle)
				.setContentText(message).setContentIntent(contentIntent).build();
		
		// remove the notification when the user clicks it
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// alert sound
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		
	
		notificationManager.notify(notificationId, notification);	

		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	
	
	

}
