package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.dravibex.ebank.Ui;
import com.dravibex.fb.Profile;
import com.dravibex.fb.SimpleFacebook;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.enhance.PaymentWapshop;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;
import com.pelleren.vtcid.lib.google.SignInActivity;
import com.pelleren.vtcid.lib.images.GoogleButtonBackground;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Bank;
import standin.StandIns;

/** J28: Facebook sign-in and account link, the wap shop from the config's link, the OTP code from an SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSocialTest {
    /**
     * Tests compare only the first four characters of each reply, which hold its id and code.
     */
    final List<String> results = new ArrayList<>();
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);
    Activity app;

    @Before
    public void servers() throws Exception {
        Bank bank = StandIns.start();
        if (bank.find("dung28") == null) bank.open("dung28", "secret4", 300).mobile = "0987123456";
        if (bank.find("cuong28") == null) bank.open("cuong28", "secret3", 40).loginOtp = true;
        app = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs out first so no account stays signed in from another test.
        VTCid.getInstance().logout(app);
    }

    @After
    public void signOut() {
        // SimpleFacebook's fields are static and outlive the test, so the user and friends are
        // cleared for the next one.
        SimpleFacebook.userId = null;
        SimpleFacebook.friends = new ArrayList<>();
        VTCid.getInstance().logout(app);
        // The enhance model is null when no test initialised the SDK; otherwise the payment link
        // is emptied so partner 303's shop link does not reach later tests.
        if (VTCid.getInstance().getEnhanceModel() != null) VTCid.getInstance().getEnhanceModel().setPaymentLink("");
    }

    /** loginFB as the e-bank app calls it (no invites): the Facebook screen it opens. */
    VTCOpenIdActivity facebook() {
        return facebook(host);
    }

    VTCOpenIdActivity facebook(IVTCid callback) {
        // Builds the screen from the intent loginFB returns, then waits until that screen has
        // started its next activity.
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, VTCid.getInstance().loginFB(callback, app, 0)).setup().get();
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Takes that started intent and checks it targets VTCOpenIdActivity before building the
        // screen from it.
        assertEquals(VTCOpenIdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VTCOpenIdActivity.class, next).setup().get();
    }

    @Test
    public void facebookSignInCreatesThenFindsTheLinkedAccount() {
        SdkSession.init("101");
        // nobody signed in to Facebook: the caller is told the login was cancelled
        VTCOpenIdActivity fb = facebook();
        Ui.waitFor(() -> !results.isEmpty());
        // With no Facebook user the reply's id is 1 and its code 0, so its first four characters
        // are "1/0/".
        assertEquals("1/0/", results.remove(0).substring(0, 4));
        assertEquals("Đăng nhập Facebook không thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());

        // first sign-in: not linked yet, so the link dialog suggests a name from the e-mail and opens the account
        SimpleFacebook.userId = "100004321987650";
        // The static user id makes the next Facebook screen see a signed-in user.
        SimpleFacebook.userEmail = "hoang.minh@example.vn";
        SimpleFacebook.accessToken = "EAAB7x";
        fb = facebook();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng ý") != null);
        Dialog link = ShadowDialog.getLatestDialog();
        EditText name = Ui.all(link.getWindow().getDecorView(), EditText.class).get(0);
        String suggested = name.getText().toString();
        // The suggestion is the e-mail's part before the @ plus exactly one digit, e.g.
        // hoang.minh7.
        assertTrue(suggested, suggested.matches("hoang\\.minh\\d"));
        Ui.text(link.getWindow().getDecorView(), "Đồng ý").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        // A successful sign-in reply starts "1/-1": id 1, code -1.
        assertEquals("1/-1", results.remove(0).substring(0, 4));
        Bank.Account created = StandIns.bank.find(suggested);
        // The new account is linked as "3:" plus the Facebook user id.
        assertEquals("3:100004321987650", created.partnerLink);
        assertEquals(created.id, VTCid.getInstance().getAccount().getAccountId());
        assertEquals(created.token, VTCid.getInstance().getAccount().getAccessToken());
        assertEquals("100004321987650", VTCid.getInstance().getAccount().getIdFb());
        assertTrue(fb.isFinishing());

        // signing in again with the same Facebook user finds the linked account (command 3)
        VTCid.getInstance().logout(app);
        // No link dialog this time: the same user id finds the account created above.
        fb = facebook();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("1/-1", results.remove(0).substring(0, 4));
        assertEquals(suggested, VTCid.getInstance().getAccount().getAccount());
        assertEquals(created.token, VTCid.getInstance().getAccount().getAccessToken());
        assertTrue(fb.isFinishing());
    }

    @Test
    public void linkWithoutACallbackStillOpensTheAccount() {
        // a host that gives the SDK no callback: the new account is opened and signed in all the same
        SdkSession.init("101");
        SimpleFacebook.userId = "100007777111222";
        SimpleFacebook.userEmail = "tran.lan@example.vn";
        VTCOpenIdActivity fb = facebook(null);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng ý") != null);
        Dialog link = ShadowDialog.getLatestDialog();
        // Replaces the suggested name, so the account opens under this one.
        Ui.all(link.getWindow().getDecorView(), EditText.class).get(0).setText("tranlan77");
        Ui.text(link.getWindow().getDecorView(), "Đồng ý").performClick();
        // With a null callback nothing reaches results, so the wait is on the Facebook screen
        // finishing.
        Ui.waitFor(fb::isFinishing);
        assertEquals("tranlan77", VTCid.getInstance().getAccount().getAccount());
        assertEquals(StandIns.bank.find("tranlan77").token, VTCid.getInstance().getAccount().getAccessToken());
        assertTrue(results.isEmpty());
    }

    @Test
    public void googleButtonLinksTheDevicesGoogleAccount() {
        SdkSession.init("101");
        // Puts a Google account on the shadow AccountManager for the SDK's Google sign-in to find.
        shadowOf(AccountManager.get(app)).addAccount(new Account("thu.ha.nguyen@gmail.com", "com.google"));
        VTCidActivity screen = SdkSession.openLogin(host, app);
        // The Google button is found by reference equality with the shared background drawable,
        // not by its text.
        for (Button button : Ui.all(Ui.root(screen), Button.class))
            if (button.getBackground() == GoogleButtonBackground.drawable) button.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity google = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng ý") != null);
        Dialog link = ShadowDialog.getLatestDialog();
        Ui.all(link.getWindow().getDecorView(), EditText.class).get(0).setText("thuha88");
        Ui.text(link.getWindow().getDecorView(), "Đồng ý").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("1/-1", results.remove(0).substring(0, 4));
        // A Google link is stored as "4:" plus the account's e-mail.
        assertEquals("4:thu.ha.nguyen@gmail.com", StandIns.bank.find("thuha88").partnerLink);
        assertEquals("thuha88", VTCid.getInstance().getAccount().getAccount());
        assertTrue(google.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inviteListsTheFriendsAndKeepsToTheLimit() {
        SimpleFacebook.userId = "100009876543210";
        SimpleFacebook.friends = new ArrayList<>(Arrays.asList(new Profile("2001", "Lan Anh"),
                new Profile("2002", "Minh Tuấn"), new Profile("2003", "Lan Phương")));
        // Opens the invite screen with a limit of 1 friend.
        VTCid.getInstance().inviteFacebook(app, 1);
        VTCOpenIdActivity fb = Robolectric.buildActivity(VTCOpenIdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = Ui.root(fb);
        GridView friends = Ui.all(root, GridView.class).get(0);
        assertEquals(3, friends.getAdapter().getCount());
        // The lower-case query "lan" keeps Lan Anh and Lan Phương and drops Minh Tuấn (3 items to
        // 2), so matching ignores case, and the kept items stay in their order.
        Ui.all(root, EditText.class).get(0).setText("lan");
        Ui.text(root, "Tìm").performClick();
        assertEquals(2, friends.getAdapter().getCount());
        assertEquals("Lan Phương", friends.getAdapter().getItem(1));
        // After this check the invite is refused with the limit message; unchecking grid item 0
        // below lets it go out and closes the screen.
        Ui.all(root, CheckBox.class).get(0).performClick();
        Ui.text(root, "Mời bạn").performClick();
        assertEquals("Bạn chỉ được mời tối đa 1 bạn", ShadowToast.getTextOfLatestToast());
        friends.setItemChecked(0, false);
        Ui.text(root, "Mời bạn").performClick();
        assertEquals("Đã gửi lời mời", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
    }

    /** A native login as dung28 for a game whose config gives the wap shop's link. */
    void loginForTheShop() {
        // Partner 303's config carries the paymentLink the shop tests compare against.
        SdkSession.init("303");
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "dung28", "secret4");
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("1/-1", results.remove(0).substring(0, 4));
    }

    /**
     * Returns the body as UTF-8 text or, for a 302 reply, the Location resolved against the
     * request URL; with follow true the connection follows same-protocol redirects itself.
     */
    static String get(String url, boolean follow) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(follow);
        if (connection.getResponseCode() == 302) return new URL(new URL(url), connection.getHeaderField("Location")).toString();
        // Any other error status makes getInputStream throw, failing the test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static String href(String page, String base, String end) throws Exception {
        // The end text is quoted so its dots match literally; the first href ending with it is
        // taken, and if none does the page becomes the failure message.
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(end) + ")\"").matcher(page);
        assertTrue(page, m.find());
        return new URL(new URL(base), m.group(1)).toString();
    }

    @Test
    public void wapshopLoadsTheConfigsLinkAndGoesBackToTheApp() throws Exception {
        loginForTheShop();
        PaymentWapshop shop = Robolectric.buildActivity(PaymentWapshop.class, VTCid.getInstance().paymentWapshop(host, app)).setup().get();
        WebView web = Ui.all(Ui.root(shop), WebView.class).get(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(StandIns.sdk.data.getString("paymentLink"), url);
        // what the web view shows there: the stand-in shop's page, with its way back to the app
        String page = get(url, true);
        assertTrue(page, page.contains("napthe"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A finished page load alone leaves the shop open; only the link back to the app below
        // closes it.
        client.onPageFinished(web, url);
        assertFalse(shop.isFinishing());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        client.shouldOverrideUrlLoading(web, href(page, url, "quay-ve-app.html"));
        Ui.waitFor(shop::isFinishing);
    }

    @Test
    public void paymentDialogReportsTheShopsCardTopUp() throws Exception {
        loginForTheShop();
        StandIns.sdk.addCard("vcoin", "WS3000000007", "730073007300", 70);
        long before = StandIns.bank.find("dung28").vcoin;
        // with a payment link in the config, payment shows the shop in a dialog instead of the payment screen
        assertNull(VTCid.getInstance().payment(host, app));
        WebView web = null;
        // Keeps the last web view found across all shown dialogs; it stays null if no dialog holds
        // one.
        for (Dialog d : ShadowDialog.getShownDialogs())
            for (WebView w : Ui.all(d.getWindow().getDecorView(), WebView.class)) web = w;
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(StandIns.sdk.data.getString("paymentLink"), url);
        // the user fills the shop's card form; the shop answers with its result page, whose query the client reads
        Matcher form = Pattern.compile("action=\"([^\"]*)\"").matcher(get(url, true));
        assertTrue(form.find());
        // The form action is resolved against the shop URL, and the card's fields are added as its
        // query.
        String submit = new URL(new URL(url), form.group(1)) + "?account=dung28&payment_type=VCOINCARD&serial=WS3000000007&pin=730073007300";
        // With follow false, a 302 from the shop yields the result URL itself, which is handed to
        // onPageFinished as if the web view had reached it.
        String result = get(submit, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, result);
        assertEquals("Bạn vừa nạp thành công thẻ Vcoin mệnh giá 70", ShadowToast.getTextOfLatestToast());
        // The top-up raises the balance by exactly the card's 70.
        assertEquals(before + 70, StandIns.bank.find("dung28").vcoin);
        // the same card again: the shop refuses it and the client says so
        result = get(submit, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, result);
        assertEquals("Nạp thẻ thất bại", ShadowToast.getTextOfLatestToast());
    }

    /** A GSM SMS-DELIVER PDU from this sender with this text (7-bit default alphabet). */
    static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes, e.g. 8 for 19001530.
        out.write(sender.length());
        // The sender's type-of-address byte, the same for every sender.
        out.write(0x81);
        // Digits go in pairs, so an odd-length number is padded with F, e.g. 123 becomes 123F.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2)
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        out.write(0x00); // protocol
        out.write(0x00); // 7-bit
        // The seven bytes after the coding scheme fill the SMS-DELIVER timestamp field, the same
        // for every message built here.
        for (int b : new int[] {0x52, 0x10, 0x21, 0x90, 0x00, 0x00, 0x00}) out.write(b);
        // For 7-bit text the length counts characters, not packed bytes.
        out.write(text.length());
        // acc holds the bits not yet written and bits their count, which stays below 8 between
        // characters.
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            // Each character's low 7 bits go above the pending ones, e.g. "AB": A (0x41) leaves 7
            // bits, B (0x42) shifted by 7 makes 0x2141 with 14 bits, so 0x41 is written and 0x21
            // stays with 6 bits.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Leftover bits go out as a last byte, so "AB" packs to 0x41 0x21.
        if (bits > 0) out.write(acc & 0xff);
        return out.toByteArray();
    }

    void sms(String sender, String text) {
        // Delivers the SMS the way the system announces one: a single PDU in the pdus extra, with
        // format naming it a 3gpp PDU.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu(sender, text)});
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
        Ui.waitFor(() -> true);
    }

    @Test
    public void smsFromTheServiceFillsTheOtpField() {
        SdkSession.init("101");
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "cuong28", "secret3");
        // the server asks for the one-time code it sent by SMS: the OTP step shows
        Ui.waitFor(() -> Ui.all(Ui.root(screen), EditText.class).size() == 1);
        EditText otp = Ui.all(Ui.root(screen), EditText.class).get(0);
        String code = StandIns.bank.outbox.get("cuong28");
        // from another sender: not taken
        sms("0912000111", "Ma xac thuc cua ban la 987654, hieu luc 5 phut");
        // An SMS from another number leaves the field empty even though it holds a six-digit code.
        assertEquals("", otp.getText().toString());
        sms("19001530", "VTC: Ma OTP cua ban la " + code + ", hieu luc 5 phut");
        assertEquals(code, otp.getText().toString());
    }
}
