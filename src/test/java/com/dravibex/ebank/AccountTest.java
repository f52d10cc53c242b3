/*
 * Robolectric tests of the account info and transaction history pages in the settings menu. Each
 * test signs in through Money.signedIn, chooses a ribbon submenu, waits for the page and its
 * server data to appear, then checks the masked and formatted profile fields or the empty history
 * view. The first test also follows the Facebook link into the SDK's VTCidActivity and on to
 * VTCOpenIdActivity. The shared main field lets the @After step log out whichever activity a test
 * left signed in.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Bank;
import standin.StandIns;

/** J17 (and J18's empty case): the settings pages "Thông tin tài khoản" and "Lịch sử giao dịch". */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    MainActivity main;

    /**
     * Logging out after each test keeps the SDK's session from carrying into the next one; a test
     * that failed before signing in leaves main null, and the logout is skipped.
     */
    @After
    public void signOut() {
        if (main != null) VTCid.getInstance().logout(main);
    }

    @Test
    public void accountInfoComesFromTheServerAndFacebookLinkOpensTheSignIn() throws Exception {
        // The account and its profile are created only when StandIns.start() does not find it, so
        // a later run reuses the existing one.
        if (StandIns.start().find("taikhoan1") == null) {
            Bank.Account account = StandIns.bank.open("taikhoan1", "Secret123", 120);
            account.mobile = "84912345601";
            account.email = "binh.tran@example.vn";
            account.birthday = "12/05/1992";
            account.gender = "1";
        }
        main = Money.signedIn("taikhoan1", "Secret123", 120, "");
        Money.choose(main, R.id.ribbon_submenu_taikhoan);
        Money.page(main, R.id.accnameright);
        // The balance row is filled only when the server answer arrives, so an empty vcoin text
        // means the page is still loading.
        Ui.waitFor(() -> Ui.text(Ui.root(main), R.id.vcoinright).length() > 0);
        assertEquals("taikhoan1", Ui.text(Ui.root(main), R.id.accnameright));
        assertEquals("120", Ui.text(Ui.root(main), R.id.vcoinright));
        // Expected masks: the email keeps its first three characters and five asterisks replace
        // the rest before the at sign; the phone shows seven asterisks and its last three digits,
        // so 11 digits become 10 characters.
        assertEquals("bin*****@example.vn", Ui.text(Ui.root(main), R.id.emailright));
        assertEquals("*******601", Ui.text(Ui.root(main), R.id.sdtright));
        // Gender code "1" must show as "Nữ".
        assertEquals("Nữ", Ui.text(Ui.root(main), R.id.gioitinhright));
        assertEquals("12/05/1992", Ui.text(Ui.root(main), R.id.ngaysinhright));

        // "Gắn kết Facebook": the SDK's Facebook sign-in
        main.findViewById(R.id.btn_ganketFb).performClick();
        Intent sdk = shadowOf(main).getNextStartedActivity();
        assertEquals(VTCidActivity.class.getName(), sdk.getComponent().getClassName());
        VTCidActivity screen = Robolectric.buildActivity(VTCidActivity.class, sdk).setup().get();
        // the SDK's sign-in screen (its session is set up already); its Facebook button opens the Facebook sign-in
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "ĐĂNG NHẬP") != null);
        // The Facebook button is found by the simple class name of its click listener,
        // FacebookLoginListener, and each matching view is clicked.
        for (View button : Ui.all(Ui.root(screen), View.class))
            if (shadowOf(button).getOnClickListener() != null
                    && shadowOf(button).getOnClickListener().getClass().getSimpleName().equals("FacebookLoginListener")) button.performClick();
        // The sign-in activity may start later, so the test waits until one is queued before
        // taking it.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(VTCOpenIdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmailWithoutAtSignIsMaskedAndTheRestOfTheProfileShows() throws Exception {
        main = Money.signedIn("taikhoan2", "Secret123", 80, "0912345602");
        // The email is changed on the bank account after sign-in but before the page opens, so the
        // page must show the server's current value.
        StandIns.bank.find("taikhoan2").email = "binhtran";
        Money.choose(main, R.id.ribbon_submenu_taikhoan);
        Money.page(main, R.id.accnameright);
        Ui.waitFor(() -> Ui.text(Ui.root(main), R.id.vcoinright).length() > 0);
        // Without an at sign the same rule applies: an eight-character email becomes its first
        // three characters and five asterisks.
        assertEquals("bin*****", Ui.text(Ui.root(main), R.id.emailright));
        assertEquals("*******602", Ui.text(Ui.root(main), R.id.sdtright));
    }

    @Test
    public void anAccountWithoutTransactionsShowsTheEmptyHistory() throws Exception {
        main = Money.signedIn("lichsu0", "Secret123", 0, "0912000131");
        Money.choose(main, R.id.ribbon_submenu_history);
        View empty = Money.page(main, R.id.FLNull);
        Ui.waitFor(() -> Ui.text(empty, "Chưa có giao dịch nào") != null);
        // An empty history passes when the list is hidden or has no adapter at all.
        assertTrue(!main.findViewById(R.id.listHistory).isShown() || ((android.widget.ListView) main.findViewById(R.id.listHistory)).getAdapter() == null);
    }
}
