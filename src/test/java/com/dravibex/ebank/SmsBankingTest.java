package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Bank;
import standin.StandIns;

/** J19: SMS Plus (settings page 2): register a phone, activate it with the code, change the number, delete. */
@RunWith(RobolectricTestRunner.class)
public class SmsBankingTest {
    MainActivity main;

    @After
    public void signOut() {
        // main stays null when signing in failed, and then there is nothing to log out.
        if (main != null) VTCid.getInstance().logout(main);
    }

    void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    @Test
    public void registerActivateChangeNumberAndDelete() throws Exception {
        main = Money.signedIn("smsplus1", "Secret123", 200, "0912000141");
        Bank.Account account = StandIns.bank.find("smsplus1");
        Money.choose(main, R.id.ribbon_submenu_smsplus);
        // not registered (/smsbanking/check answers -1): the register panel
        Money.page(main, R.id.edt_sdtsms);
        type(R.id.edt_sdtsms, "0987000141");
        main.findViewById(R.id.btn_savesms).performClick();
        Money.note("Mã kích hoạt đã được gửi tới số 0987000141");
        Money.page(main, R.id.txtOTP);
        // Only the last three digits show: seven stars plus 141 cover the ten-digit number.
        assertEquals("*******141", Ui.text(Ui.root(main), R.id.tv_sdt_sms));

        // "Nhận lại" sends a new code (/odp/send)
        String first = StandIns.bank.outbox.get("smsplus1");
        main.findViewById(R.id.bnNhanlai).performClick();
        // Waits for the resend to replace the outbox entry; the first code is then stale and
        // serves as the wrong code below.
        Ui.waitFor(() -> !first.equals(StandIns.bank.outbox.get("smsplus1")));
        String code = StandIns.bank.outbox.get("smsplus1");
        type(R.id.txtOTP, first);
        main.findViewById(R.id.bnTieptuc).performClick();
        Money.note("Mã xác thực không đúng");
        // The rejected code leaves the registration unconfirmed, with smsPlus still 0.
        assertEquals(0, account.smsPlus);
        type(R.id.txtOTP, code);
        main.findViewById(R.id.bnTieptuc).performClick();
        Money.note("0987000141|1000");
        Money.page(main, R.id.smsright);
        assertEquals("*******141", Ui.text(Ui.root(main), R.id.smsright));
        assertEquals("1000 Vcoin", Ui.text(Ui.root(main), R.id.ODPright));
        // Confirming moves smsPlus from 0 to 1 and stores the phone as the account's mobile.
        assertEquals(1, account.smsPlus);
        assertEquals("0987000141", account.mobile);

        // change the number: a code for the registered phone (the user asks SMS Plus for one by SMS,
        // outside the app), then the code sent to the new phone
        Ui.text(Ui.root(main), "Đổi số điện thoại").performClick();
        assertEquals("*******141", Ui.text(Ui.root(main), R.id.tv_cmobile_smschange1));
        type(R.id.edt_nmobile_smschange1, "0987000999");
        type(R.id.edt_otp_smschange1, StandIns.bank.issueCode(account));
        main.findViewById(R.id.bn_sms_change1).performClick();
        Money.note("Mã xác thực đã được gửi tới số mới 0987000999");
        Money.page(main, R.id.txtOTP);
        assertEquals("*******999", Ui.text(Ui.root(main), R.id.tv_sdt_sms));
        // The outbox now holds the code sent for the new number 0987000999, as the note above
        // announced.
        type(R.id.txtOTP, StandIns.bank.outbox.get("smsplus1"));
        main.findViewById(R.id.bnTieptuc).performClick();
        Money.note("0987000999|1000");
        Money.page(main, R.id.smsright);
        assertEquals("*******999", Ui.text(Ui.root(main), R.id.smsright));
        assertEquals("0987000999", account.mobile);

        // delete, with a code for the phone
        main.findViewById(R.id.bn_sms_delete).performClick();
        Money.page(main, R.id.edt_sms_delete);
        type(R.id.edt_sms_delete, StandIns.bank.issueCode(account));
        main.findViewById(R.id.bn_sms_delete_confirm).performClick();
        Money.note("Hủy đăng ký SMS Plus thành công");
        Money.page(main, R.id.edt_sdtsms);
        // Deleting sets smsPlus to -1, the value the register panel is shown for, and that panel
        // returns.
        assertEquals(-1, account.smsPlus);
    }
}
