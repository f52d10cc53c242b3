package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.security.SecurityAccountActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Bank;
import standin.StandIns;

/** J26: the star safe screens (SMS Plus, phone change, login security, frozen Stars) from the host app's security call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSecurityTest {
    final List<String> results = new ArrayList<>();
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);
    SecurityAccountActivity screen;

    @Test
    public void smsPlusRegisterActivateChangePhoneAndCancel() throws Exception {
        Bank.Account account = SdkSession.signIn("hoangbaomat", "mk-bm-2024", 50, 0, "0903555666", host);
        open();
        click("ĐĂNG KÝ\nSMS PLUS");

        // register: the number is checked, then command 9 sends the code to it
        input(0).setText("09870");
        // Five digits are refused on the screen before any request is made, so no idle() is needed
        // here.
        click("ĐĂNG KÝ");
        assertNotNull(Ui.text(root(), "Bạn vui lòng nhập Số điện thoại"));
        input(0).setText("0987000111");
        click("ĐĂNG KÝ");
        idle();
        assertEquals("0987000111", account.pendingMobile);
        assertNotNull(Ui.text(root(), "HOÀN TẤT"));

        // activate (command 10): a wrong code shows the server's message, the right one goes back to the menu
        String code = StandIns.bank.outbox.get("hoangbaomat");
        // other() gives a code that never equals the one sent, so this attempt always fails.
        input(0).setText(other(code));
        click("HOÀN TẤT");
        idle();
        assertNotNull(Ui.text(root(), "Mã xác thực không đúng"));
        input(0).setText(code);
        click("HOÀN TẤT");
        idle();
        assertEquals(1, account.smsPlus);
        assertEquals("0987000111", account.mobile);
        assertNotNull(find("THAY ĐỔI\nSMS PLUS"));

        // change phone: the code from "SAO OTP" with the new number (46), then the code sent to that number (47)
        click("THAY ĐỔI\nSMS PLUS");
        // The first click opens the SMS Plus options from the menu. That screen's change button
        // has the same label.
        click("THAY ĐỔI\nSMS PLUS");
        // Only the last three digits of 0987000111 are shown; the other seven are masked.
        assertNotNull(Ui.text(root(), "Số điện thoại hiện tại:*******111"));
        input(0).setText("0977000222");
        input(1).setText(StandIns.bank.issueCode(account));
        click("HOÀN TẤT");
        idle();
        assertEquals("0977000222", account.pendingMobile);
        // After the first step, only the field for the code sent to the new number remains.
        assertEquals(1, Ui.all(root(), EditText.class).size());
        input(0).setText(StandIns.bank.outbox.get("hoangbaomat"));
        click("HOÀN TẤT");
        idle();
        assertEquals("0977000222", account.mobile);

        // cancel SMS Plus (44) from the options screen the change returned to
        click("HỦY\nSMS PLUS");
        input(0).setText(StandIns.bank.issueCode(account));
        click("HOÀN TẤT");
        idle();
        assertEquals(-1, account.smsPlus);
        assertNotNull(find("HỦY\nSMS PLUS"));
        // The first back goes from the options screen to the menu, which offers registration
        // again. The second leaves the screen and reports id 21 to the host.
        screen.onBackPressed();
        idle();
        assertNotNull(find("ĐĂNG KÝ\nSMS PLUS"));
        screen.onBackPressed();
        assertEquals("21/-1/Két Sao", results.get(results.size() - 1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginSecurityAndFrozenStars() throws Exception {
        Bank.Account account = SdkSession.signIn("dinhketsao", "mk-ks-5151", 20, 9000, "0903555777", host);
        account.smsPlus = 1;
        open();

        // login security on (48), then off (49) with the code; a wrong code is refused
        click("BẢO MẬT\nĐĂNG NHẬP");
        assertNull(Ui.text(root(), "HỦY BẢO MẬT"));
        click("ĐĂNG KÝ");
        idle();
        assertNotNull(Ui.text(root(), "Đăng ký bảo mật đăng nhập thành công"));
        assertTrue(account.loginOtp);
        screen.onBackPressed();
        idle();
        click("BẢO MẬT\nĐĂNG NHẬP");
        String code = StandIns.bank.issueCode(account);
        input(0).setText(other(code));
        click("HỦY BẢO MẬT");
        idle();
        assertNotNull(Ui.text(root(), "Mã xác thực không đúng"));
        assertTrue(account.loginOtp);
        input(0).setText(code);
        click("HỦY BẢO MẬT");
        idle();
        assertNotNull(Ui.text(root(), "Hủy bảo mật đăng nhập thành công"));
        assertFalse(account.loginOtp);
        screen.onBackPressed();
        idle();

        // the safe: balances (51), freeze (52), unfreeze with the code (53)
        click("KÉT\nAN TOÀN");
        idle();
        // Amounts are shown with '.' grouping thousands, so 9000 appears as "9.000".
        assertNotNull(Ui.text(root(), "Số dư Sao: 9.000"));
        assertNotNull(Ui.text(root(), "Số Sao đóng băng: 0"));
        input(0).setText("2500");
        click("HOÀN TẤT");
        idle();
        assertNotNull(Ui.text(root(), "Đóng băng 2500 Sao thành công"));
        // 9000 less the 2500 frozen leaves 6500.
        assertNotNull(Ui.text(root(), "Số dư Sao: 6.500"));
        assertNotNull(Ui.text(root(), "Số Sao đóng băng: 2.500"));
        assertEquals(2500, account.frozenStar);

        // Item 1 switches the safe to unfreezing, which adds the OTP field as a second input.
        Ui.all(root(), Spinner.class).get(0).setSelection(1);
        Ui.waitFor(() -> Ui.all(root(), EditText.class).size() == 2);
        input(0).setText("1000");
        click("HOÀN TẤT");
        // With no code entered, the message shows without a request, so no idle() is needed.
        assertNotNull(Ui.text(root(), "Bạn vui lòng nhập Mã OTP"));
        // more Stars than a number can hold: nothing is sent, the screen stays
        input(0).setText("99999999999999999999");
        input(1).setText("123456");
        // Twenty digits are beyond a long's maximum of 19 digits, so the amount cannot be parsed
        // and the frozen count stays 2500.
        click("HOÀN TẤT");
        assertEquals(2500, account.frozenStar);
        input(0).setText("1000");
        input(1).setText(StandIns.bank.issueCode(account));
        click("HOÀN TẤT");
        idle();
        assertNotNull(Ui.text(root(), "Mở băng 1000 Sao thành công"));
        // Unfreezing 1000 of the 2500 gives 6500 + 1000 = 7500 Stars, with 1500 still frozen.
        assertNotNull(Ui.text(root(), "Số dư Sao: 7.500"));
        assertNotNull(Ui.text(root(), "Số Sao đóng băng: 1.500"));
        assertEquals(7500, account.star);
        assertEquals(7500, VTCid.getInstance().getAccount().getTotalStarBalance());
    }

    /** The host app opens the screen the SDK's security call returns; the menu loads the account (29). */
    private void open() {
        results.clear();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        app.startActivity(VTCid.getInstance().security(app, host));
        // The intent the host just started is taken from it, so each open() consumes exactly one.
        screen = SdkSession.started(app, SecurityAccountActivity.class);
        idle();
    }

    /** Waits until the background request's progress dialog is gone. */
    private static void idle() {
        // This also passes when no dialog was ever shown.
        Ui.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    private View root() {
        return Ui.root(screen);
    }

    private EditText input(int index) {
        return Ui.all(root(), EditText.class).get(index);
    }

    /** The shown text view whose text, trimmed, is this (the menu boxes are HTML with line breaks). */
    private TextView find(String text) {
        for (TextView view : Ui.all(root(), TextView.class))
            if (view.getText().toString().trim().equals(text)) return view;
        return null;
    }

    private void click(String text) {
        TextView view = find(text);
        // On failure, the message lists every text on the screen.
        assertNotNull(text + " in\n" + Ui.texts(root()), view);
        view.performClick();
    }

    /**
     * Returns a code of the same form that differs from the given one; it is 654321 only when the
     * code is 123456.
     */
    private static String other(String code) {
        return "123456".equals(code) ? "654321" : "123456";
    }
}
