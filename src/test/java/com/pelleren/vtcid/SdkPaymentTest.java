package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.InitModel;
import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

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

/** J24: the top-up screens, started as a host app starts them, against the SDK stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPaymentTest {
    final List<String> results = new ArrayList<>();
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);
    Activity app;

    @Before
    public void servers() throws Exception {
        StandIns.start();
        InitModel model = new InitModel();
        model.setPartnerId("101");
        model.setPrivateKey("partner-key");
        VTCid.initWithAppID(model);
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens an account with a phone number and signs it in through the SDK's login screen. */
    Bank.Account signIn(String name, long vcoin) {
        Bank.Account account = StandIns.bank.find(name);
        if (account == null) {
            account = StandIns.bank.open(name, "pw-" + name, vcoin);
            account.mobile = "0901234567";
        }
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, VTCid.getInstance().login(host, app, 7)).setup().get();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "ĐĂNG NHẬP") != null);
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText(name);
        inputs.get(1).setText("pw-" + name);
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        Ui.waitFor(() -> results.stream().anyMatch(r -> r.startsWith("1/-1")));
        results.clear();
        return account;
    }

    /** The host app starts the screen the public call returned. */
    VTCPaymentActivity open(Intent intent) {
        assertNotNull(intent);
        app.startActivity(intent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VTCPaymentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VTCPaymentActivity.class, started).setup().get();
    }

    /** Normal mode: the package grid (commands 11, 24), then the method menu for the package at position. */
    VTCPaymentActivity menu(int position) {
        VTCPaymentActivity screen = open(VTCid.getInstance().payment(host, app));
        Ui.waitFor(() -> !Ui.all(Ui.root(screen), GridView.class).isEmpty()
                && Ui.all(Ui.root(screen), GridView.class).get(0).getAdapter() != null);
        GridView grid = Ui.all(Ui.root(screen), GridView.class).get(0);
        grid.performItemClick(null, position, position);
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Phương thức nạp Sao") != null);
        return screen;
    }

    static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    @Test
    public void scratchCardCreditsTheAccount() {
        StandIns.sdk.addCard("vcoin", "PM7310000001", "731000000111", 30);
        Bank.Account account = signIn("cardpayer", 5);
        VTCPaymentActivity screen = menu(1);
        Ui.text(Ui.root(screen), "Thẻ cào").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        List<Spinner> spinners = Ui.all(Ui.root(screen), Spinner.class);
        spinners.get(1).setSelection(1);
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText("7310000001");
        inputs.get(1).setText("731000000111");
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null);
        assertTrue(Ui.texts(Ui.root(screen)).contains("Nạp thành công 30 Vcoin"));
        assertEquals(35, account.vcoin);
        Ui.text(Ui.root(screen), "HOÀN TẤT").performClick();
        assertTrue(screen.isFinishing());
        assertTrue(results.toString(), results.stream().anyMatch(r -> r.startsWith("5/-1/") && r.contains("\"@_TotalVCoin\":35")));
    }
}
