package com.pelleren.vtcid;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.InitModel;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.Bank;
import standin.StandIns;

/** The host app's side for the SDK tests: stand-ins up, the SDK initialised, an account signed in through the login screen. */
final class SdkSession {

    /** Initialises the SDK for the game with this partner id, as the host app does. */
    static void init(String partner) {
        InitModel model = new InitModel();
        model.setPartnerId(partner);
        model.setPrivateKey("partner-key");
        VTCid.initWithAppID(model);
    }

    /** Opens the SDK's sign-in the way the host app does and waits for the native login form. */
    static VTCidActivity openLogin(IVTCid host, Activity app) {
        // The intent comes from the SDK's login call, as the host app would start it.
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, VTCid.getInstance().login(host, app, 7)).setup().get();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "ĐĂNG NHẬP") != null);
        return screen;
    }

    /** Fills the login form with the name and password and presses its button. */
    static void submitLogin(VTCidActivity screen, String name, String password) {
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText(name);
        inputs.get(1).setText(password);
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
    }

    /** Opens the account on the stand-in and signs it in through the login screen; returns the stand-in's account. */
    static Bank.Account signIn(String name, String password, long vcoin, long star, String mobile, IVTCid host) throws Exception {
        Bank bank = StandIns.start();
        Bank.Account account = bank.open(name, password, vcoin);
        account.star = star;
        account.mobile = mobile;
        init("101");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        VTCidActivity screen = openLogin(host, app);
        submitLogin(screen, name, password);
        // The sign-in counts as done only once the SDK holds an account and the login screen has
        // closed.
        Ui.waitFor(() -> VTCid.getInstance().getAccount() != null && screen.isFinishing());
        return account;
    }

    /** The activity a host activity has just started (the SDK's own startActivity or the host's). */
    static <T extends Activity> T started(Activity host, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // activity started after it.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
