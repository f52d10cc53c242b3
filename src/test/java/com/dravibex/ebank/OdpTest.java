/*
 * Pays a 50.000 VNĐ game top-up through the one-time-code screen twice. The first try uses a code
 * made to differ from the one the StandIns bank put in its outbox for gamer02; it must bring the
 * server's refusal note and leave the 90000 balance as it was. After a resend, the new outbox code
 * must charge the account and show the lowered balance in the drawer.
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

/** J9: the one-time-code screen refuses a wrong code with the server's message, resends, and pays with the new code. */
@RunWith(RobolectricTestRunner.class)
public class OdpTest {

    @Test
    public void wrongCodeShowsTheServersMessageAndTheResentCodePays() throws Exception {
        Bank.Account gamer = BuyCardTest.account("gamer02", 90000);
        MainActivity main = Shop.signedIn("gamer02", "pin-pass1");
        ListView list = Shop.shopTab(main, 2, R.id.btn_next_gamerechage);
        View form = Shop.form(list);
        Shop.settled();
        form.findViewById(R.id.tv_dvgame).performClick();
        Shop.pick("Thần Kiếm");
        Shop.settled();
        form.findViewById(R.id.tv_value_gamerecharge).performClick();
        Shop.pick("50.000 VNĐ");
        ((EditText) form.findViewById(R.id.edt_acc_gamerechage)).setText("kiemkhach");
        form.findViewById(R.id.btn_next_gamerechage).performClick();
        OdpActivity odp = Shop.next(main, OdpActivity.class);

        String first = StandIns.bank.outbox.get("gamer02");
        // Any code other than the sent one will do: a sent 000000 gives 111111, and any other sent
        // code gives 000000.
        String wrong = first.equals("000000") ? "111111" : "000000";
        Shop.submitCode(odp, wrong);
        Ui.waitFor(() -> "Mã xác thực không đúng".equals(Shop.note()));
        assertEquals(90000, gamer.vcoin);

        odp.findViewById(R.id.btnOdpResend).performClick();
        Ui.waitFor(() -> "Mã xác thực đã được gửi tới điện thoại của bạn".equals(Shop.note()));
        // Read again after the resend, so the code submitted is the one now in the outbox.
        String resent = StandIns.bank.outbox.get("gamer02");
        assertTrue(resent != null);
        Shop.submitCode(odp, resent);
        MainActivity back = Shop.next(odp, MainActivity.class);
        assertEquals(90000 - 50000, gamer.vcoin);
        Money.balance(back, "gamer02");
    }
}
