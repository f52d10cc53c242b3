/*
 * Checks three push paths. An opened OneSignal notification must raise an AlertDialog in
 * MainActivity's window. A GCM broadcast handed to GcmIntentService must post a notification whose
 * tap opens Notifymessages with the message. AddToken must register a token with the gate in
 * StandIns, and report success only when the gate accepts it. Each test starts the StandIns
 * servers and a fresh process first.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.gate.pushnotifygcm.AddToken;
import com.dravibex.intecom.mobile.gate.GateConstants;
import com.dravibex.intecom.mobile.gate.GcmIntentService;
import com.dravibex.intecom.mobile.gate.Notifymessages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** J21: push messages, OneSignal style and GCM style, and the push token sent to the gate. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void servers() throws Exception {
        StandIns.start();
        Start.freshProcess();
    }

    @Test
    public void anOpenedOneSignalNotificationShowsTheApplicationsDialog() throws Exception {
        MainActivity main = Start.launch();
        // The call must return true; the JSON's title becomes the dialog title, and its
        // actionSelected value appears after the text in the message.
        assertTrue(com.onesignal.OneSignal.notificationOpened("Nạp Vcoin hôm nay được tặng 10%",
                new JSONObject().put("title", "Khuyến mãi").put("actionSelected", "xem")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // shown in the app's screen: a window needs its screen's token
        assertNotNull(dialog.getWindow().getAttributes().token);
        assertEquals("Khuyến mãi", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("Nạp Vcoin hôm nay được tặng 10%\nPressed ButtonID: xem"));
    }

    @Test
    public void aGcmMessageEndsInTheNotifymessagesDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The GCM receive action, limited by setPackage to this app so its own receiver gets the
        // broadcast.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Tài khoản của bạn vừa được cộng 500 Vcoin");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast; the receiver must then have started
        // GcmIntentService.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());

        // Robolectric only records a started service, so the service is built and given the
        // recorded intent by hand.
        Robolectric.buildService(GcmIntentService.class, work).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Ui.waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0);
        // Looked up by GcmIntentService.notificationId, so the text check also proves the id it
        // was posted under.
        Notification posted = shadowOf(notifications).getNotification(GcmIntentService.notificationId);
        assertEquals("Tài khoản của bạn vừa được cộng 500 Vcoin", shadowOf(posted).getContentText().toString());

        // The intent saved in the content PendingIntent is what a tap would send, so
        // Notifymessages is built from it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        Notifymessages screen = Robolectric.buildActivity(Notifymessages.class, tap).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tài khoản của bạn vừa được cộng 500 Vcoin",
                ((TextView) dialog.findViewById(R.id.txtmsg_id)).getText().toString());
        dialog.findViewById(R.id.btn_xacnhan).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addTokenRegistersAndSendsTheTokenToTheGate() {
        MainActivity main = Start.launch();
        // Counted first because the new token is then read at index before; this relies on the
        // gate's tokens keeping insertion order.
        int before = StandIns.gate.tokens.size();
        // Creating AddToken alone starts the registration with a progress dialog; 7 must reach the
        // gate as productId.
        new AddToken(main, 7, GateConstants.dialogNotifyNote);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Ui.waitFor(() -> StandIns.gate.tokens.size() > before);
        String token = StandIns.gate.tokens.keySet().toArray(new String[0])[before];
        assertTrue(token, token.startsWith(main.getPackageName() + ":"));
        assertEquals(7, StandIns.gate.tokens.get(token).optInt("productId"));
        assertEquals("android", StandIns.gate.tokens.get(token).optString("os"));
        // A dialog newer than the progress one is the result, and the progress dialog must be
        // closed by then.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("Đăng ký nhận tin thành công."));
    }

    @Test
    public void addTokenTheGateRefusesIsNotToldAsASuccess() {
        MainActivity main = Start.launch();
        // With productId 0 the gate refuses: the progress dialog closes and no dialog follows it,
        // so no success note is shown.
        new AddToken(main, 0, GateConstants.dialogNotifyNote);
        Dialog progress = ShadowDialog.getLatestDialog();
        Ui.waitFor(() -> !progress.isShowing());
        assertSame(progress, ShadowDialog.getLatestDialog());
    }
}
