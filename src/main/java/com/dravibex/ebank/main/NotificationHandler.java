package com.dravibex.ebank.main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OneSignal callback. The opened notification goes to the application's handler, which shows it
 * (the splash that registered this handler is gone by then); the message string built here from
 * the title, the chosen action and the full payload is not used.
 */
final class NotificationHandler implements com.onesignal.w {

  final EBankActivity activity;

  private NotificationHandler(EBankActivity activity) {
    this.activity = activity;
  }

  /**
   * The marker byte is ignored; it only gives a second constructor that can be reached from
   * outside this class.
   */
  NotificationHandler(EBankActivity activity, byte marker) {
    this(activity);
  }

  @Override
  public final void a(String s, JSONObject obj) {
    ((GlobalApplication) activity.getApplication()).a(s, obj);
    try {
      if (obj != null) {
        if (obj.has("title")) {
          String title = obj.getString("title");

        }

        if (obj.has("actionSelected")) {
          s += "\nPressed ButtonID: " + obj.getString("actionSelected");

        }
        s += "\n\nFull additionalData:\n" + obj.toString();

      }
    } catch (JSONException e) {
    }

  }
}
