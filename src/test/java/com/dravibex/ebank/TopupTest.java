package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** J5, J6, J7: top up Vcoin by scratch card, by SMS and from a bank, from the drawer's "Nạp Vcoin". */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {
    MainActivity main;

    @After
    public void signOut() {
        if (main != null) VTCid.getInstance().logout(main);
    }

    MainActivity cardPage(String name) throws Exception {
        main = Money.signedIn(name, "Secret123", 30, "0912000111");
        Money.choose(main, R.id.ribbon_naptien);
        Money.page(main, R.id.ed_serial);
        return main;
    }

    void topUpCard(String type, String serial, String pin) {
        // The card type is chosen first through its list dialog; Shop.pick matches any row whose
        // texts contain the given label.
        main.findViewById(R.id.spinLoaiThe).performClick();
        Shop.pick(type);
        ((EditText) main.findViewById(R.id.ed_serial)).setText(serial);
        ((EditText) main.findViewById(R.id.ed_code)).setText(pin);
        main.findViewById(R.id.btnNext).performClick();
    }

    @Test
    public void scratchCardCreditsTheAccountAndTheHeaderFollows() throws Exception {
        cardPage("napthe1");
        // the promoted games (GET /game?type=1) fill the page
        View games = main.findViewById(R.id.intro_gamecard);
        Ui.waitFor(() -> Ui.text(games, "Bắn Cá Đại Dương") != null);

        topUpCard("Thẻ Vcoin", "PM1000000002", "444455556666");
        Money.note("Nạp thành công 50 Vcoin");
        assertEquals(80, StandIns.bank.find("napthe1").vcoin);
        // the form is cleared for the next card, and the balance follows from /account/balance
        assertEquals("", ((EditText) main.findViewById(R.id.ed_serial)).getText().toString());
        Money.balance(main, "napthe1");
    }

    @Test
    public void invalidCardShowsTheServersMessage() throws Exception {
        cardPage("napthe2");
        // no card type chosen: the form says so and sends nothing
        ((EditText) main.findViewById(R.id.ed_serial)).setText("PM1000000001");
        main.findViewById(R.id.btnNext).performClick();
        Money.note("Vui lòng chọn loại thẻ");

        topUpCard("Thẻ Viettel", "10000123456", "9999999999999");
        Money.note("Thẻ không hợp lệ hoặc đã sử dụng");
        assertEquals(30, StandIns.bank.find("napthe2").vcoin);
        // a failed card keeps what was typed
        assertEquals("10000123456", ((EditText) main.findViewById(R.id.ed_serial)).getText().toString());
        // The spinner shows the full text of the row picked by the partial label "Thẻ Viettel", so
        // the choice survives the failure too.
        assertEquals("Thẻ Viettel-90% Vcoin thanh toán", ((TextView) main.findViewById(R.id.spinLoaiThe)).getText().toString());
        assertNotNull(main);
        // The app's own copy of the balance also stays at 30.
        assertTrue(MainActivity.application.getAccount().getTotalVcoinPayment() == 30);
    }

    @Test
    public void smsTopUpSendsNapToTheShortCode() throws Exception {
        main = Money.signedIn("napsms1", "Secret123", 30, "0912000112");
        Money.choose(main, R.id.ribbon_naptien);
        Money.page(main, R.id.ed_serial);
        Ui.text(Ui.root(main), "SMS").performClick();
        Money.page(main, R.id.btn1Vcoin);
        // the game list of this page (GET /game?type=3) fills
        View games = main.findViewById(R.id.intro_gamesms);
        Ui.waitFor(() -> Ui.text(games, "Thần Kiếm") != null);

        main.findViewById(R.id.btn5Vcoin).performClick();
        // Tapping 5 Vcoin does not send at once: the confirm dialog has to be accepted first.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("Bạn có muốn gửi SMS không?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handler run before the sent message and the toast are
        // read.
        ShadowLooper.idleMainLooper();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("8730", sms.getDestinationAddress());
        // The message body is the keyword followed by the signed-in account name.
        assertEquals("NAP napsms1", sms.getText());
        assertEquals("SMS đã được gửi!", ShadowToast.getTextOfLatestToast());
    }

    /** The bank page: the bank picked from the list, its form shown. */
    void bankPage(String name, String bank) throws Exception {
        // Each bank test signs in a different account, so its balance checks start from that
        // account's own 30.
        main = Money.signedIn(name, "Secret123", 30, "0912000113");
        Money.choose(main, R.id.ribbon_naptien);
        Money.page(main, R.id.ed_serial);
        Ui.text(Ui.root(main), "Ngân hàng").performClick();
        // The bank-name field found by Money.page is tapped to open the bank list that Shop.pick
        // then chooses from.
        Money.page(main, R.id.lblBankName).performClick();
        Shop.pick(bank);
    }

    void confirmWith(String code) {
        ((EditText) main.findViewById(R.id.edMaxacthuc)).setText(code);
        main.findViewById(R.id.btnNaptien).performClick();
    }

    @Test
    public void atmCardTopUpVerifiesThenConfirmsWithTheBanksCode() throws Exception {
        bankPage("napbank1", "Ngân hàng Agribank");
        main.findViewById(R.id.spAmount).performClick();
        Shop.pick("100000");
        // 100000 đ converts to 100 Vcoin, the same 1000 đ per Vcoin the confirm screen shows
        // below.
        assertEquals("100 Vcoin", ((TextView) main.findViewById(R.id.lblVcoin)).getText().toString());
        ((EditText) main.findViewById(R.id.edBankAcNameOhter)).setText("Nguyen Van An");
        ((EditText) main.findViewById(R.id.edCard)).setText("9704050012345678");
        // no issue date yet: the form says so
        main.findViewById(R.id.btnNaptien).performClick();
        Money.note("Vui lòng chọn ngày mở thẻ");
        main.findViewById(R.id.spPhathanh).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field reads 03/19: month and
        // two-digit year, with the day dropped.
        date.updateDate(2019, 2, 14);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03/19", ((TextView) main.findViewById(R.id.spPhathanh)).getText().toString());
        main.findViewById(R.id.btnNaptien).performClick();

        // the bank's code screen (OtherConfirmFragment) replaces the page
        Money.page(main, R.id.lblVcoin_confirm);
        assertEquals("100 Vcoin", ((TextView) main.findViewById(R.id.lblVcoin_confirm)).getText().toString());
        // The confirm screen repeats the amount in đồng, with a dot as thousands separator.
        assertEquals("100.000 đ", ((TextView) main.findViewById(R.id.lblAmount)).getText().toString());
        String code = StandIns.bank.outbox.get("napbank1");
        // Picks whichever of two fixed codes differs from the issued one, so this attempt is sure
        // to be wrong.
        confirmWith(code.equals("000000") ? "111111" : "000000");
        Money.note("Mã xác thực không đúng");
        assertEquals(30, StandIns.bank.find("napbank1").vcoin);
        // the pending top-up is still there: the right code completes it
        confirmWith(code);
        Money.note("Nạp thành công 100 Vcoin từ Agribank");
        // 30 plus the 100 credited once the right code is accepted gives 130.
        assertEquals(130, StandIns.bank.find("napbank1").vcoin);
        Money.balance(main, "napbank1");
    }

    @Test
    public void turningThePhoneWithTheIssueDateOpenKeepsTheAppRunning() throws Exception {
        bankPage("napbank3", "Ngân hàng Agribank");
        main.findViewById(R.id.spPhathanh).performClick();
        ShadowLooper.idleMainLooper();
        // Keeps the old instance to prove that recreate built a new one, which the app publishes
        // in MainActivity.activity.
        MainActivity turned = main;
        main.recreate();
        ShadowLooper.idleMainLooper();
        main = (MainActivity) MainActivity.activity;
        assertTrue(main != turned);
        // the restored date dialog has no form left to fill (the app restarts on its home screen)
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming a date with no form behind it must not crash the app.
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // currentTag reads home, so the restored dialog's confirmation leaves the app on its start
        // screen rather than on a form.
        assertEquals("fragmentHome", MainActivity.currentTag);
    }

    @Test
    public void bidvAccountTopUpGoesThroughTheCardConfirmScreen() throws Exception {
        bankPage("napbank2", "Ngân hàng BIDV");
        main.findViewById(R.id.spPhuongthuctt).performClick();
        // The account method is paid from the account name, number and password fields filled
        // below.
        Shop.pick("Tài khoản");
        main.findViewById(R.id.spAmount).performClick();
        Shop.pick("50000");
        ((EditText) main.findViewById(R.id.edBankAcName)).setText("Tran Thi Binh");
        ((EditText) main.findViewById(R.id.edBankAc)).setText("12010000123456");
        ((EditText) main.findViewById(R.id.edBankPass)).setText("Wrong@1357");
        main.findViewById(R.id.btnNaptien).performClick();
        // the bank refuses a wrong internet-banking password (sent 3DES-encrypted)
        Money.note("Thông tin thẻ/tài khoản ngân hàng không đúng");
        ((EditText) main.findViewById(R.id.edBankPass)).setText("Bidv@2468");
        // The corrected password lets the request through to the confirm screen.
        main.findViewById(R.id.btnNaptien).performClick();

        // CardConfirmFragment: the code only, its password field is for service 8
        Money.page(main, R.id.edMaxacthuc);
        // isShown also fails when a parent is hidden, so the field is out of view however the
        // screen hides it.
        assertTrue(!main.findViewById(R.id.edMatkhau).isShown());
        confirmWith(StandIns.bank.outbox.get("napbank2"));
        Money.note("Nạp thành công 50 Vcoin từ BIDV");
        // 30 plus 50 gives 80 once the code from the outbox is accepted.
        assertEquals(80, StandIns.bank.find("napbank2").vcoin);
        Money.balance(main, "napbank2");
    }
}
