package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.OdpActivity;
import com.pelleren.vtcid.lib.VTCid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** J13-J16: the service payments of the drawer item ribbon_submenu_dvnds (pay-TV, 3G modem, home phone, eLearning). */
@RunWith(RobolectricTestRunner.class)
public class ServicePaymentTest {
    MainActivity main;

    @After
    public void signOut() {
        if (main != null) VTCid.getInstance().logout(main);
    }

    /** Signed in, the drawer's "services" item opened as the drawer does, on its first tab (pay-TV). */
    void services(String name, long vcoin) throws Exception {
        main = Money.signedIn(name, "Secret123", vcoin, "0912000300");
        main.handleMenuAction(null, R.id.ribbon_submenu_dvnds, "", 0);
        Money.page(main, R.id.edt_ghth);
    }

    /** Confirms the payment the form started with the code the stand-in sent, and waits for its message. */
    void confirm(String name, String message) {
        Ui.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        OdpActivity odp = Shop.next(main, OdpActivity.class);
        Shop.submitCode(odp, StandIns.bank.outbox.get(name));
        Money.note(message);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void payTvRenewalListsThePackagesOfTheBoxTypeAndPaysOne() throws Exception {
        services("truyenhinh1", 5000);
        ((EditText) main.findViewById(R.id.edt_ghth)).setText(" CS00987654321 ");
        main.findViewById(R.id.btn_check).performClick();
        // the box's details, then its type's packages from the socket server
        Spinner packages = (Spinner) main.findViewById(R.id.sGoikenh);
        Ui.waitFor(() -> packages.getAdapter() != null);
        assertTrue(main.findViewById(R.id.ghth_layout).isShown());
        assertEquals("8401234567", text(Ui.root(main), R.id.txtMadv));
        assertEquals("CS00987654321", text(Ui.root(main), R.id.txtMaIC));
        assertEquals("HD", text(Ui.root(main), R.id.txtLoaidauthu));
        assertEquals("30/06/2025", text(Ui.root(main), R.id.txtHan));
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < packages.getAdapter().getCount(); i++) labels.append(packages.getAdapter().getItem(i)).append('|');
        assertEquals("HD 1 tháng|HD 3 tháng|HD 6 tháng|HD 12 tháng|", labels.toString());

        packages.setSelection(1);
        Ui.waitFor(() -> text(Ui.root(main), R.id.id_thanhtien).equals("2500 Vcoin"));
        assertEquals("250000 VNĐ", text(Ui.root(main), R.id.id_menhgia));
        main.findViewById(R.id.bnThanhtoan).performClick();
        confirm("truyenhinh1", "Giao dịch thành công");
        assertEquals(2500, StandIns.bank.find("truyenhinh1").vcoin);
        assertTrue(StandIns.bank.find("truyenhinh1").history.get(0).get("Servicename").toString().endsWith("8401234567"));
    }

    @Test
    public void unknownBoxShowsTheServersMessageAndAnEmptyOneSendsNothing() throws Exception {
        services("truyenhinh2", 5000);
        main.findViewById(R.id.btn_check).performClick();
        assertEquals("Bạn chưa nhập đầy đủ thông tin", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edt_ghth)).setText("8400000000");
        main.findViewById(R.id.btn_check).performClick();
        Money.note("Mã thẻ 8400000000 không tồn tại");
        assertTrue(main.findViewById(R.id.check_layout).isShown());
        assertTrue(!main.findViewById(R.id.ghth_layout).isShown());
    }
}
