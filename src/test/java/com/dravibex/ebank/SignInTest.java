package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.pelleren.vtcid.lib.VTCidActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** J3: sign in from the drawer header through the SDK's screens; the header then shows the account. Logout (J2). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void servers() throws Exception {
        if (StandIns.start().find("binhminh") == null) StandIns.bank.open("binhminh", "matkhau9", 1234).mobile = "0987654321";
        Start.freshProcess();
    }

    @Test
    public void headerSignInShowsTheAccountAndItsBalanceAndLogoutClearsIt() {
        MainActivity main = Start.launch();
        Start.openDrawer(main);
        TextView account = (TextView) main.findViewById(R.id.txtAccountMenu);
        assertEquals("Đăng nhập", account.getText().toString());
        ((android.view.View) account.getParent().getParent()).performClick();

        // The header tap starts the SDK's sign-in activity rather than a screen of the app.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(VTCidActivity.class.getName(), login.getComponent().getClassName());
        Start.signIn(login, "binhminh", "matkhau9");

        assertEquals("hi,binhminh", account.getText().toString());
        assertEquals("Số Vcoin:1234", ((TextView) main.findViewById(R.id.txtMoney)).getText().toString());
        assertEquals("binhminh", PaymentRequests.accountName);
        assertTrue(Start.drawerItems(main).endsWith("Cài đặt\nĐăng xuất\n"));
        // the SDK's session is the e-bank API's too: the balance refresh after a payment reads it there
        StandIns.bank.record(StandIns.bank.find("binhminh"), "Nạp thẻ", 100, 1, "VTCVCOIN");
        MainActivity.application.refreshSession(main);
        // The recorded 100 should raise the 1234 shown above to 1334, read back through
        // refreshSession; waitFor polls until the new total arrives.
        Ui.waitFor(() -> MainActivity.application.getAccount().getTotalVcoinPayment() == 1334);

        Start.choose(main, "Đăng xuất");
        Start.settle(main);
        assertNull(MainActivity.application.getAccount());
        assertNull(PaymentRequests.accessToken);
        assertEquals("Đăng nhập", account.getText().toString());
        assertFalse(Start.drawerItems(main).contains("Đăng xuất"));
        assertEquals("fragmentHome", MainActivity.currentFragment.getTag());
    }
}
