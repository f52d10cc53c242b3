/*
 * Drives the SDK's Vcoin and Star exchange screen end to end under Robolectric: a session is
 * signed in with known balances, the host activity opens the exchange through VTCid, and the test
 * types into and taps the VTCStarActivity that SdkSession.started returns. Each exchange is
 * checked three ways: the callback the host gets, the server account's balances, and the SDK's
 * cached account totals. The shared results list is the only sign that a request finished, so it
 * is cleared before each exchange and waited on.
 */
package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCStarActivity;
import com.pelleren.vtcid.lib.VTCid;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Bank;

/** J25: Vcoin to Stars and Stars to Vcoin from the host app's calls, on the SDK stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStarTest {
    final List<String> results = new ArrayList<>();
    /**
     * Records each host callback as id/code and drops the data argument, so assertions compare
     * only those two parts.
     */
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code);

    @Test
    public void exchangesEachWay() throws Exception {
        // Starts with 120 Vcoin and 2400 Stars; the host is passed here too, so the list is
        // cleared before any exchange.
        Bank.Account account = SdkSession.signIn("tranvanstar", "mk-star-77", 120, 2400, "0903555111", host);
        results.clear();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        VTCid.getInstance().vcoinToStar(app, host);
        VTCStarActivity toStar = SdkSession.started(app, VTCStarActivity.class);
        assertNotNull(Ui.text(Ui.root(toStar), "tranvanstar"));
        assertNotNull(Ui.text(Ui.root(toStar), "2.400"));
        assertNotNull(Ui.text(Ui.root(toStar), "120"));
        Ui.all(Ui.root(toStar), EditText.class).get(0).setText("45");
        // The preview prices Vcoin at 1000 Stars each, dot-grouped: 45 shows as 45.000.
        assertNotNull(Ui.text(Ui.root(toStar), "45.000"));
        Ui.text(Ui.root(toStar), "ĐỔI SAO").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("18/-1", results.get(0));
        // 120 - 45 = 75 Vcoin, and 2400 + 45 × 1000 = 47400 Stars.
        assertEquals(75, account.vcoin);
        assertEquals(47400, account.star);
        assertEquals(75, VTCid.getInstance().getAccount().getTotalVcoinPayment());
        assertTrue(toStar.isFinishing());

        results.clear();
        VTCid.getInstance().starToVcoin(app, host);
        VTCStarActivity toVcoin = SdkSession.started(app, VTCStarActivity.class);
        assertNotNull(Ui.text(Ui.root(toVcoin), "47.400"));
        Ui.text(Ui.root(toVcoin), "ĐỔI VCOIN").performClick();
        Ui.waitFor(() -> !results.isEmpty());
        assertEquals("19/-1", results.get(0));
        // Only whole thousands convert: 47400 Stars give 47 Vcoin (75 + 47 = 122), and 400 Stars
        // stay.
        assertEquals(122, account.vcoin);
        assertEquals(400, account.star);
        assertEquals(122, VTCid.getInstance().getAccount().getTotalVcoinPayment());
        assertEquals(400, VTCid.getInstance().getAccount().getTotalStarBalance());
        assertTrue(toVcoin.isFinishing());
    }

    @Test
    public void refusesMoreThanTheBalance() throws Exception {
        Bank.Account account = SdkSession.signIn("lethingheo", "mk-ngheo-3", 30, 700, "0903555222", host);
        results.clear();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        // more Vcoin than the balance: the screen's own check, nothing sent
        VTCid.getInstance().vcoinToStar(app, host);
        VTCStarActivity toStar = SdkSession.started(app, VTCStarActivity.class);
        // One over the 30 Vcoin balance.
        Ui.all(Ui.root(toStar), EditText.class).get(0).setText("31");
        Ui.text(Ui.root(toStar), "ĐỔI SAO").performClick();
        assertNotNull(Ui.text(Ui.root(toStar), "Số Vcoin không đủ để chuyển đổi"));
        // more than a whole number holds: the same message, not an exchange of 0
        Ui.all(Ui.root(toStar), EditText.class).get(0).setText("5000000000");
        Ui.text(Ui.root(toStar), "ĐỔI SAO").performClick();
        assertNotNull(Ui.text(Ui.root(toStar), "Số Vcoin không đủ để chuyển đổi"));
        Ui.all(Ui.root(toStar), EditText.class).get(0).setText("");
        Ui.text(Ui.root(toStar), "ĐỔI SAO").performClick();
        assertNotNull(Ui.text(Ui.root(toStar), "Bạn vui lòng nhập đầy đủ thông tin."));
        // None of the three attempts reached the server.
        assertEquals(30, account.vcoin);

        // fewer Stars than one Vcoin: the server refuses, the screen says so and stays
        VTCid.getInstance().starToVcoin(app, host);
        VTCStarActivity toVcoin = SdkSession.started(app, VTCStarActivity.class);
        Ui.text(Ui.root(toVcoin), "ĐỔI VCOIN").performClick();
        // The refusal arrives asynchronously and without a host callback, so the test waits for
        // the error text instead.
        Ui.waitFor(() -> Ui.text(Ui.root(toVcoin), "Đổi Sao không thành công!") != null);
        assertEquals(700, account.star);
        assertFalse(toVcoin.isFinishing());
        assertTrue(results.isEmpty());
    }
}
