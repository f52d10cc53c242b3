package com.dravibex.ebank.main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OneSignal callback. The opened notification goes to the application's handler, which shows it
 * (the splash that registered this handler is gone by then); the message string built here from
 * the title, the chosen action and the full payload is not used.
 */
final class NotificationHandler implements com.onesignal.OneSignal.NotificationOpenedHandler {

  final EBankActivity activity;

  NotificationHandler(EBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void notificationOpened(String message, JSONObject additionalData) {
    ((GlobalApplication) activity.getApplication()).notificationOpened(message, additionalData);
    try {
      if (additionalData != null) {
        if (additionalData.has("title")) {
          String title = additionalData.getString("title");

        }

        if (additionalData.has("actionSelected")) {
          message += "\nPressed ButtonID: " + additionalData.getString("actionSelected");

        }
        message += "\n\nFull additionalData:\n" + additionalData.toString();

      }
    } catch (JSONException e) {
    }

  }
}
