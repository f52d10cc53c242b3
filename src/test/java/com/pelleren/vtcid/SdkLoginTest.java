package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Bank;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkLoginTest {
    /**
     * Every callback the SDK makes to the host, in order; tests compare only the "id/code" prefix,
     * such as "1/-1" after a login or "2/-1" after a registration, because the data part varies.
     */
    final List<String> results = new ArrayList<>();
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);
    /**
     * The host activity that each login and payment call is made from.
     */
    Activity app;

    @Before
    public void servers() throws Exception {
        if (StandIns.start().find("alice") == null) StandIns.bank.open("alice", "secret1", 250).mobile = "0912345678";
        SdkSession.init("101");
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        // the SDK's session state is static: the next test starts signed out, as after the host's logout
        VTCid.getInstance().logout(app);
    }

    /**
     * Returns the first shown button whose text matches exactly, or null, so waits can poll for a
     * screen by its button.
     */
    static Button button(View root, String text) {
        for (Button b : Ui.all(root, Button.class))
            if (text.contentEquals(b.getText())) return b;
        return null;
    }

    @Test
    public void nativeLoginReportsTheAccount() {
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "alice", "secret1");
        Ui.waitFor(() -> !results.isEmpty());
        // A successful login reports its result to the host, and the SDK then holds the account
        // with its balance of 250.
        assertEquals("1/-1", results.get(0).substring(0, 4));
        assertNotNull(VTCid.getInstance().getAccount());
        assertEquals("alice", VTCid.getInstance().getAccount().getAccount());
        assertEquals(250, VTCid.getInstance().getAccount().getTotalVcoinPayment());

        // after the host's logout the SDK's calls no longer use the account
        VTCid.getInstance().logout(app);
        assertEquals(null, VTCid.getInstance().getAccount());
        // With no account signed in, payment returns no intent for the host to start.
        assertEquals(null, VTCid.getInstance().payment(host, app));
    }

    @Test
    public void newerVersionOpensTheDownloadNotTheLogin() throws Exception {
        // this game's info (GetGameInfo) says a newer version is out
        StandIns.sdk.data.getJSONObject("games").put("404", new JSONObject().put("version", 2)
                .put("linkDownload", "http://127.0.0.1/game404.apk"));
        // The session has to be set up again after the game entry is changed, so that the SDK
        // reads version 2 for game "404".
        SdkSession.init("404");
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, VTCid.getInstance().login(host, app, 7)).setup().get();
        // The screen closes by itself once it has seen the newer version.
        Ui.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://127.0.0.1/game404.apk", next.getDataString());
        // The login form is never shown, and the session state is left at -1.
        assertEquals(null, Ui.text(Ui.root(screen), "ĐĂNG NHẬP"));
        assertEquals(-1, VTCid.sessionState);
    }

    @Test
    public void wrongPasswordShowsTheMessage() {
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "alice", "notHerPassword1");
        // Waits for the latest dialog to contain part of the message; the full text is checked
        // after the wait.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("chưa chính xác"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView())
                .contains("Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại."));
        assertTrue(results.isEmpty());
        assertEquals(null, VTCid.getInstance().getAccount());
        // The login screen stays open so that the user can try again, and the host gets no
        // callback.
        assertTrue(screen.getWindow().getDecorView().isShown() && !screen.isFinishing());
    }

    @Test
    public void registerThenSignInWithTheNewAccount() {
        VTCidActivity screen = SdkSession.openLogin(host, app);
        Ui.text(Ui.root(screen), "Đăng ký Tài khoản").performClick();
        Ui.waitFor(() -> button(Ui.root(screen), "ĐĂNG KÝ") != null);
        // The inputs come in view-tree order: name, password, then confirmation.
        List<EditText> form = Ui.all(Ui.root(screen), EditText.class);
        // a name already taken: the name check (command 2) answers and the form says so
        form.get(0).setText("alice");
        form.get(1).setText("Newpass12");
        form.get(2).setText("Newpass12");
        button(Ui.root(screen), "ĐĂNG KÝ").performClick();
        Ui.waitFor(() -> Ui.texts(Ui.root(screen)).contains("đã tồn tại"));
        // A name that is taken brings a message on the form itself, with a suggested name.
        assertTrue(Ui.texts(Ui.root(screen)).contains("Bạn có thể sử dụng tên: alice"));

        // Only the name is changed; both passwords stay as they were typed.
        form.get(0).setText("bob2024");
        button(Ui.root(screen), "ĐĂNG KÝ").performClick();
        Ui.waitFor(() -> button(Ui.root(screen), "HOÀN TẤT") != null);
        assertNotNull(Ui.text(Ui.root(screen), "bob2024"));
        // The registration reaches the host as "2/-1" before any login does.
        assertEquals("2/-1", results.get(0).substring(0, 4));
        assertNotNull(StandIns.bank.find("bob2024"));

        // done: back to the login form, filled with the new account
        button(Ui.root(screen), "HOÀN TẤT").performClick();
        // The inputs are collected again because the login form has replaced the registration
        // form.
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        assertEquals("bob2024", inputs.get(0).getText().toString());
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        // a new account has no phone number: the update prompt comes; "Không nhắc lại" goes on
        Ui.waitFor(() -> button(Ui.root(screen), "CẬP NHẬT SỐ ĐIỆN THOẠI") != null);
        ((View) Ui.text(Ui.root(screen), "Không nhắc lại").getParent()).performClick();
        // Index 1, because index 0 holds the registration result.
        assertEquals("1/-1", results.get(1).substring(0, 4));
        assertEquals("bob2024", VTCid.getInstance().getAccount().getAccount());
        assertEquals(StandIns.bank.find("bob2024").id, VTCid.getInstance().getAccount().getAccountId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otpStepWhenTheAccountAsksForIt() {
        // carol is opened once, with a mobile number and loginOtp set, which is what makes the
        // server ask for a code.
        if (StandIns.bank.find("carol") == null) {
            Bank.Account carol = StandIns.bank.open("carol", "Carol123", 40);
            carol.mobile = "0911000222";
            carol.loginOtp = true;
        }
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "carol", "Carol123");
        Ui.waitFor(() -> button(Ui.root(screen), "ĐỒNG Ý") != null);
        // No result reaches the host while the code step is pending.
        assertTrue(results.isEmpty());
        EditText code = Ui.all(Ui.root(screen), EditText.class).get(0);
        code.setText(StandIns.bank.outbox.get("carol"));
        button(Ui.root(screen), "ĐỒNG Ý").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("1/-1", results.get(0).substring(0, 4));
        assertEquals("carol", VTCid.getInstance().getAccount().getAccount());
        assertEquals(StandIns.bank.find("carol").token, VTCid.getInstance().getAccount().getAccessToken());
        assertEquals(40, VTCid.getInstance().getAccount().getTotalVcoinPayment());
    }

    @Test
    public void phoneUpdatePromptForAnAccountWithoutPhone() {
        // dave is opened without a mobile number, so his login stops at the phone-update prompt.
        if (StandIns.bank.find("dave") == null) StandIns.bank.open("dave", "Dave1234", 70);
        VTCidActivity screen = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(screen, "dave", "Dave1234");
        Ui.waitFor(() -> button(Ui.root(screen), "CẬP NHẬT SỐ ĐIỆN THOẠI") != null);
        Ui.all(Ui.root(screen), EditText.class).get(0).setText("0988777666");
        button(Ui.root(screen), "CẬP NHẬT SỐ ĐIỆN THOẠI").performClick();
        Ui.waitFor(() -> button(Ui.root(screen), "XÁC NHẬN") != null);
        Ui.all(Ui.root(screen), EditText.class).get(0).setText(StandIns.bank.outbox.get("dave"));
        button(Ui.root(screen), "XÁC NHẬN").performClick();
        Ui.waitFor(() -> button(Ui.root(screen), "HOÀN TẤT") != null);
        assertEquals("0988777666", StandIns.bank.find("dave").mobile);
        // The phone is already stored, but the host hears nothing until the user presses the
        // finish button.
        assertTrue(results.isEmpty());
        button(Ui.root(screen), "HOÀN TẤT").performClick();
        // The login result reaches the host within the click itself, so no wait is needed.
        assertEquals("1/-1", results.get(0).substring(0, 4));
        assertEquals("dave", VTCid.getInstance().getAccount().getAccount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webLoginForAGameWithALoginPage() throws Exception {
        if (StandIns.bank.find("erin") == null) StandIns.bank.open("erin", "Erin5678", 90);
        // this game's info (GetGameInfo) carries a login link: the SDK shows the web login instead
        SdkSession.init("202");
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, VTCid.getInstance().login(host, app, 7)).setup().get();
        Ui.waitFor(() -> !Ui.all(Ui.root(screen), WebView.class).isEmpty());
        WebView web = Ui.all(Ui.root(screen), WebView.class).get(0);
        // The address the SDK asked the WebView to load, which the test then fetches itself.
        String page = shadowOf(web).getLastLoadedUrl();

        // the browser's part (Robolectric's WebView loads nothing): show the page, post its form, follow on
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        try (InputStream in = get.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"password\""));
        }
        // The POST sends erin's credentials; redirects are turned off so that the 302 and its
        // Location header can be read here.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("username=erin&password=Erin5678".getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Hands the redirect target to the SDK's WebViewClient as if the WebView had navigated to
        // it, then reports the page as finished.
        client.shouldOverrideUrlLoading(web, post.getHeaderField("Location"));
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        Ui.waitFor(() -> !results.isEmpty());
        Bank.Account erin = StandIns.bank.find("erin");
        // The web login reports erin's account id in the callback data, and the SDK account
        // carries her id and token.
        assertTrue(results.get(0), results.get(0).startsWith("1/-1/") && results.get(0).contains("accountId=" + erin.id));
        assertEquals("erin", VTCid.getInstance().getAccount().getAccount());
        assertEquals(erin.id, VTCid.getInstance().getAccount().getAccountId());
        assertEquals(erin.token, VTCid.getInstance().getAccount().getAccessToken());
        assertTrue(screen.isFinishing());
    }
}
