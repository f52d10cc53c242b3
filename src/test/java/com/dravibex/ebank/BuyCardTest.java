/*
 * Robolectric test of buying two phone card PINs end to end: it fills the card form in shop tab 0,
 * confirms on BuyCardConfirmActivity, pays through OdpActivity with the code StandIns.bank put in
 * its outbox, then checks HistoryActivity's list against the catalogue's pin_stock. It goes on to
 * dial, text and mail the ticked card and to rebuild the history screen. The account helper is
 * also used by the other shop tests.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.cardbuy.BuyCardConfirmActivity;
import com.dravibex.ebank.main.cardbuy.HistoryActivity;
import com.dravibex.ebank.main.util.OdpActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Bank;
import standin.StandIns;

/** J10: buy card PINs from the shop tab 0, pass the one-time code (key 6), list the PINs and use them. */
@RunWith(RobolectricTestRunner.class)
public class BuyCardTest {

    @Test
    public void boughtPhoneCardPinsAreListedAndCanBeDialledTextedAndMailed() throws Exception {
        // The balance is set to 200,000 here so the later check of 200,000 minus two cards is
        // exact.
        Bank.Account buyer = account("pinbuyer", 200000);
        MainActivity main = Shop.signedIn("pinbuyer", "pin-pass1");
        ListView list = Shop.shopTab(main, 0, R.id.btn_next_buycard);
        View form = Shop.form(list);

        form.findViewById(R.id.rd_thedienthoai).performClick();
        Shop.settled();
        assertTrue(Shop.rows(list), Shop.rows(list).contains("Mobifone chiết khấu"));
        form.findViewById(R.id.tv_telco).performClick();
        Shop.pick("Viettel");
        Shop.settled();
        // The picked telco is written back into the form's telco field.
        assertEquals("Viettel", Ui.text(form, R.id.tv_telco));
        form.findViewById(R.id.tv_value).performClick();
        Shop.pick("20.000 VNĐ");
        ((EditText) form.findViewById(R.id.edt_quantity)).setText("2");
        // Two 20,000 cards cost 39,200 Vcoin, 19,600 each, which is 98% of the face value.
        assertEquals("39.200 Vcoin", Ui.text(form, R.id.tv_valuecard));
        form.findViewById(R.id.btn_next_buycard).performClick();

        BuyCardConfirmActivity confirm = Shop.next(main, BuyCardConfirmActivity.class);
        assertTrue(Ui.texts(Ui.root(confirm)), Ui.texts(Ui.root(confirm)).contains("Số lượng: 2"));
        confirm.findViewById(R.id.btnXacnhan).performClick();
        // Confirming finishes the confirm screen before the code screen is looked for.
        Ui.waitFor(confirm::isFinishing);

        OdpActivity odp = Shop.next(main, OdpActivity.class);
        assertTrue(Ui.texts(Ui.root(odp)), Ui.texts(Ui.root(odp)).contains("39.200 Vcoin"));
        Shop.submitCode(odp, StandIns.bank.outbox.get("pinbuyer"));
        HistoryActivity history = Shop.next(odp, HistoryActivity.class);

        // 200,000 - 2 × 19,600 = 160,800 Vcoin must be left.
        assertEquals(200000 - 2 * 19600, buyer.vcoin);
        Money.balance(main, "pinbuyer");
        ListView cards = (ListView) history.findViewById(R.id.lv_cards);
        View header = cards.getAdapter().getView(0, null, cards);
        assertEquals("Giao dịch Viettel\n20.000đ thành công", Ui.text(header, R.id.lblTitleCard));
        // Three rows: a header at position 0 and one row per card at positions 1 and 2.
        assertEquals(3, cards.getAdapter().getCount());
        JSONArray stock = StandIns.ebank.catalogue.getJSONArray("pin_stock");
        String[] codes = new String[2];
        for (int row = 1; row <= 2; row++) {
            View item = cards.getAdapter().getView(row, null, cards);
            // Serial and code are shown in groups joined by " - ", so the separators are stripped
            // before the serial is matched against a pin_stock entry.
            String serial = Ui.text(item, R.id.tv_serial).replace(" - ", "");
            String code = Ui.text(item, R.id.tv_cardcode).replace(" - ", "");
            JSONObject sold = null;
            for (int i = 0; i < stock.length(); i++)
                if (stock.getJSONObject(i).getString("serial").equals(serial)) sold = stock.getJSONObject(i);
            // The sold entry must carry the picked telco's service code and a 20,000 amount, and
            // its cardcode must be the one shown.
            assertTrue(serial, sold != null && sold.getString("Servicecode").equals("VTT") && sold.getInt("Amount") == 20000);
            assertEquals(sold.getString("cardcode"), code);
            assertTrue(Ui.text(item, R.id.tv_term), Ui.text(item, R.id.tv_term).endsWith("-01/01/2031"));
            codes[row - 1] = code;
        }

        // tick the second card, dial its top-up code
        cards.performItemClick(null, 2, 2);
        header.findViewById(R.id.lineNapngay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        Intent call = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call data comes percent-encoded, so %2A and %23 are turned back into * and # before
        // comparing.
        assertEquals("tel:*100*" + codes[1] + "#", call.getData().toString().replace("%2A", "*").replace("%23", "#"));

        // send it by SMS
        header.findViewById(R.id.lineGuiSms).performClick();
        Intent sms = shadowOf(history).getNextStartedActivity();
        String body = sms.getStringExtra("sms_body");
        // The SMS carries only the ticked card: the first card's code must not appear.
        assertTrue(body, body.contains("TK: pinbuyer") && body.contains("Ma the: " + codes[1]) && !body.contains(codes[0]));

        // send it by email from the sliding panel
        header.findViewById(R.id.lineGuiEmail).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.slidingLayer).getVisibility());
        ((EditText) history.findViewById(R.id.edEmail)).setText("ban.be@example.vn");
        history.findViewById(R.id.btnSendMail).performClick();
        // The mail goes through a chooser, whose EXTRA_INTENT holds the actual mail intent with
        // the typed address.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ban.be@example.vn", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Ma the: " + codes[1]));

        // the phone is turned: the screen is built again and still lists the PINs
        history.recreate();
        // Recreating the activity simulates a rotation; idling the main looper lets the new
        // instance finish building its list.
        ShadowLooper.idleMainLooper();
        ListView again = (ListView) HistoryActivity.instance.findViewById(R.id.lv_cards);
        // HistoryActivity.instance must point to the new activity, and its list must still hold
        // the header and both cards.
        assertTrue(HistoryActivity.instance != history && again.getAdapter().getCount() == 3);
        assertEquals(codes[0], Ui.text(again.getAdapter().getView(1, null, again), R.id.tv_cardcode).replace(" - ", ""));
    }

    /**
     * Each call resets the balance and mobile of an existing account but keeps the password it was
     * opened with; a missing account is opened with pin-pass1 and the given balance.
     */
    static Bank.Account account(String name, long vcoin) throws Exception {
        StandIns.start();
        Bank.Account account = StandIns.bank.find(name);
        if (account == null) account = StandIns.bank.open(name, "pin-pass1", vcoin);
        account.vcoin = vcoin;
        account.mobile = "0912000111";
        return account;
    }
}
