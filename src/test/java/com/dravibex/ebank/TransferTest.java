package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.OdpActivity;
import com.pelleren.vtcid.lib.VTCid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** J8: transfer Vcoin from the drawer's "Chuyển Vcoin": limits, fee preview, balance check, one-time code; J18: the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * The signed-in main screen of the running test; it stays null if sign-in fails, so the
     * sign-out step is skipped.
     */
    MainActivity main;

    @After
    public void signOut() {
        // Logs the SDK out after each test so the next test's sign-in does not start from this
        // test's session.
        if (main != null) VTCid.getInstance().logout(main);
    }

    /**
     * Fills the recipient, amount and reason inputs of the transfer page, which must already be
     * shown.
     */
    void form(String to, String vcoin, String reason) {
        ((EditText) main.findViewById(R.id.edt_acc)).setText(to);
        ((EditText) main.findViewById(R.id.edt_vcoin)).setText(vcoin);
        ((EditText) main.findViewById(R.id.edt_reason)).setText(reason);
    }

    @Test
    public void transferWithTheOneTimeCodeMovesTheVcoin() throws Exception {
        main = Money.signedIn("chuyen1", "Secret123", 500, "0912000121");
        if (StandIns.bank.find("nhan1") == null) StandIns.bank.open("nhan1", "Secret456", 20);
        Money.choose(main, R.id.ribbon_chuyentien);
        // the limits come from GET /account/transfer; the fee preview follows the typed amount (1 %, rounded up)
        Money.page(main, R.id.edt_vcoin);
        form("nhan1", "250", "Trả tiền sách");
        // 1 % of 250 is 2.5, which rounds up to a fee of 3, so the receiver is shown 250 - 3 =
        // 247.
        assertEquals("3 Vcoin", ((TextView) main.findViewById(R.id.tv_phidichvu)).getText().toString());
        assertEquals("247 Vcoin", ((TextView) main.findViewById(R.id.tv_vcoinnhan)).getText().toString());
        main.findViewById(R.id.btn_next_chuyentien).performClick();

        // /odp/check answers 30: the one-time-code screen opens with the request
        Ui.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Unlike the peek in the wait, this takes the started intent off the queue, so the later
        // check on odp's next activity is not confused with it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OdpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getIntExtra("keyoption", 0));
        // Robolectric does not launch started intents, so the one-time-code screen is built here
        // from that intent.
        OdpActivity odp = Robolectric.buildActivity(OdpActivity.class, next).setup().visible().get();
        assertTrue(Ui.texts(Ui.root(odp)).contains("250 Vcoin"));
        String code = StandIns.bank.outbox.get("chuyen1");
        ((EditText) odp.findViewById(R.id.edtOdp)).setText(code.equals("000000") ? "111111" : "000000");
        odp.findViewById(R.id.btnOdpSubmit).performClick();
        Money.note("Mã xác thực không đúng");
        // A wrong code moves nothing: the sender still has 500.
        assertEquals(500, StandIns.bank.find("chuyen1").vcoin);

        ((EditText) odp.findViewById(R.id.edtOdp)).setText(code);
        odp.findViewById(R.id.btnOdpSubmit).performClick();
        Money.note("Giao dịch thành công");
        // The sender pays the full 250 (500 - 250) and the receiver gets 250 less the fee of 3, so
        // 20 + 247 = 267.
        assertEquals(250, StandIns.bank.find("chuyen1").vcoin);
        assertEquals(267, StandIns.bank.find("nhan1").vcoin);
        // both sides keep the transaction
        assertEquals(-250L, StandIns.bank.find("chuyen1").history.get(0).get("Vcoin"));
        assertEquals(247L, StandIns.bank.find("nhan1").history.get(0).get("Vcoin"));
        Money.balance(main, "chuyen1");
        // On success the code screen goes back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(odp).getNextStartedActivity().getComponent().getClassName());

        // J18: the history (POST /account/historynew) lists the transfer; its row opens the detail
        Money.choose(main, R.id.ribbon_submenu_history);
        ListView list = (ListView) Money.page(main, R.id.listHistory);
        // Each poll lets Start.settle run on the main screen before the list is checked for at
        // least one row.
        Ui.waitFor(() -> {
            Start.settle(main);
            return list.getChildCount() > 0;
        });
        String row = Ui.texts(list.getChildAt(0));
        assertTrue(row, row.contains("account/transfer nhan1") && row.contains("-250"));
        // Clicks row 0 with its own adapter id, which opens the detail whose text Money.note
        // returns.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        String detail = Money.note("Chi tiết giao dịch");
        assertTrue(detail, detail.contains("account/transfer nhan1") && detail.contains("-250") && detail.contains("Thành công"));
    }

    @Test
    public void amountsOutsideTheLimitsOrOverTheBalanceAreRefused() throws Exception {
        main = Money.signedIn("chuyen2", "Secret123", 80, "0912000122");
        Money.choose(main, R.id.ribbon_chuyentien);
        Money.page(main, R.id.edt_vcoin);
        form("nhan2", "150000", "Quà");
        // 150000 is above the limits, so no fee preview is shown.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_phidichvu)).getText().toString());
        main.findViewById(R.id.btn_next_chuyentien).performClick();
        // The limits are 10 to 100000 Vcoin, so the amount is refused before any code is asked
        // for.
        Money.note("Giá trị Vcoin chuyển trong khoảng 10 đến 100000Vcoin");

        ((EditText) main.findViewById(R.id.edt_vcoin)).setText("100");
        // 100 is within the limits but over the balance of 80, so this time the balance check
        // refuses it.
        main.findViewById(R.id.btn_next_chuyentien).performClick();
        Money.note("Số dư Vcoin không đủ");
        // Neither refusal starts the one-time-code screen, and the balance stays at 80.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        assertEquals(80, StandIns.bank.find("chuyen2").vcoin);
        Money.balance(main, "chuyen2");
    }
}
