package com.dravibex.gate.pushnotifygcm;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers with GCM off the main thread, stores the ID with the app version, then repeats the
 * add-token request.
 */
class AddToken$registerInBackground extends AsyncTask {
 final AddToken addToken;
AddToken$registerInBackground(AddToken addToken)
{
	super();
	this.addToken = addToken;
}
@Override
protected Object doInBackground(Object... arg0) {
	String msg = "";
	try {
		
		if (addToken.gcm == null) {
			addToken.gcm = GoogleCloudMessaging.getInstance(addToken.context);
			
		}
		addToken.regid = addToken.gcm.register(addToken.SENDER_ID);
		msg = addToken.regid;

		addToken.sendRegistrationIdToBackend();
		
		addToken.storeRegistrationId(addToken.context, addToken.regid);
	} catch (IOException ex) {
		// Here regid keeps its previous value, so while it stays empty the request in
		// onPostExecute sends nothing.
		msg = "Error :" + ex.getMessage();
	}
	return msg;
}

@Override
protected void onPostExecute(Object msg) {
	Log.d("regid1", addToken.regid);
	
	addToken.actionAddToken(addToken.producId);
}
}
