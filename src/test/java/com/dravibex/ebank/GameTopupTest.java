/*
 * Robolectric test of the game top-up form in shop tab 2: pressing next is refused first without a
 * service and then without a game account, each with its own note. With a service, a game type and
 * the 100,000 denomination picked and an account typed, it pays through OdpActivity and returns to
 * MainActivity.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.OdpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Bank;
import standin.StandIns;

/**
 * J12: top up a game account from the shop tab 2 (service "Asia" with its game types) through the one-time code;
 * the form's empty fields are refused first.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTopupTest {

    @Test
    public void asiaGameAccountTopUpPaysTheGameTypesDenomination() throws Exception {
        Bank.Account gamer = BuyCardTest.account("gamer01", 250000);
        MainActivity main = Shop.signedIn("gamer01", "pin-pass1");
        ListView list = Shop.shopTab(main, 2, R.id.btn_next_gamerechage);
        View form = Shop.form(list);
        Shop.settled();
        form.findViewById(R.id.btn_next_gamerechage).performClick();
        // No service is picked yet, so next is refused before any other field is checked.
        assertEquals("Vui lòng chọn dịch vụ", Shop.note());

        form.findViewById(R.id.tv_dvgame).performClick();
        Shop.pick("Asia Soft");
        Shop.settled();
        // The game type picker must be visible once a service with game types is chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_gametype).getVisibility());
        form.findViewById(R.id.tv_gametype).performClick();
        Shop.pick("Cabal");
        assertEquals("Cabal", Ui.text(form, R.id.tv_gametype));
        form.findViewById(R.id.tv_value_gamerecharge).performClick();
        Shop.pick("100.000 VNĐ");
        // 100,000 costs 95,000 Vcoin, a 95% rate; this label has no space before Vcoin, unlike the
        // code screen.
        assertEquals("95.000Vcoin", Ui.text(form, R.id.tv_valuecard_gamerechage));
        form.findViewById(R.id.btn_next_gamerechage).performClick();
        // Everything but the game account is filled, and the same press is still refused.
        assertEquals("Vui lòng điền đầy đủ thông tin", Shop.note());
        ((EditText) form.findViewById(R.id.edt_acc_gamerechage)).setText("cabal_hero");
        form.findViewById(R.id.btn_next_gamerechage).performClick();

        OdpActivity odp = Shop.next(main, OdpActivity.class);
        assertTrue(Ui.texts(Ui.root(odp)), Ui.texts(Ui.root(odp)).contains("95.000 Vcoin"));
        Shop.submitCode(odp, StandIns.bank.outbox.get("gamer01"));
        MainActivity back = Shop.next(odp, MainActivity.class);
        assertEquals("Giao dịch thành công", Shop.note());
        assertEquals(250000 - 95000, gamer.vcoin);
        // The newest history entry, at index 0, records the game type in capitals as provider and
        // ends its service name with the typed account.
        assertEquals("CABAL", gamer.history.get(0).get("Provider"));
        assertTrue(String.valueOf(gamer.history.get(0).get("Servicename")).endsWith("cabal_hero"));
        Money.balance(back, "gamer01");
    }
}
