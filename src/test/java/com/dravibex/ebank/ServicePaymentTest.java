/*
 * Drives the four service forms that the ribbon_submenu_dvnds drawer item opens in one pager. Each
 * test signs a user in with a set balance and opens the services on the pay-TV page; for later
 * pages it waits until the others list is in AppState before paging. A form hands its payment to
 * OdpActivity, and confirm submits the code from the StandIns outbox, waits for the success note
 * and checks the drawer balance. The tests then read the balance and the newest history entry, and
 * the VTCid session is logged out after each test.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.util.OdpActivity;
import com.pelleren.vtcid.lib.VTCid;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** J13-J16: the service payments of the drawer item ribbon_submenu_dvnds (pay-TV, 3G modem, home phone, eLearning). */
@RunWith(RobolectricTestRunner.class)
public class ServicePaymentTest {
    /**
     * Set by services; it stays null if a test fails before sign-in, which signOut checks.
     */
    MainActivity main;

    @After
    public void signOut() {
        if (main != null) VTCid.getInstance().logout(main);
    }

    /** Signed in, the drawer's "services" item opened as the drawer does, on its first tab (pay-TV). */
    void services(String name, long vcoin) throws Exception {
        // Cleared so that tab waits for a list fetched in this test, not one a previous test left
        // in the static field.
        AppState.othersJson = null;
        main = Money.signedIn(name, "Secret123", vcoin, "0912000300");
        // The menu handler is called with the item id directly; the first page holds the pay-TV
        // form, so edt_ghth being shown means the pager is built.
        main.handleMenuAction(null, R.id.ribbon_submenu_dvnds, "", 0);
        Money.page(main, R.id.edt_ghth);
    }

    /** Confirms the payment the form started with the code the stand-in sent, and waits for its message. */
    void confirm(String name, String message) {
        // Waits until an activity start is recorded, so Shop.next has one to take.
        Ui.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        OdpActivity odp = Shop.next(main, OdpActivity.class);
        // The code is the one the StandIns bank holds in its outbox under this user's name.
        Shop.submitCode(odp, StandIns.bank.outbox.get(name));
        Money.note(message);
        Money.balance(main, name);
    }

    /**
     * Goes to a tab once the list the modem tab asked for (/list/others, kept in AppState) is in, as a
     * user who looks at the tabs does; the form is shown when the tab's view is.
     */
    void tab(int page, int viewId) {
        Ui.waitFor(() -> AppState.othersJson != null);
        // viewPager is a static field of TabFragment; setting the page stands for a swipe.
        TabFragment.viewPager.setCurrentItem(page);
        Money.page(main, viewId);
    }

    /** The price picker of a form: taps it, picks the denomination, returns the Vcoin shown. */
    String denomination(int priceViewId, String amount, int vcoinViewId) {
        main.findViewById(priceViewId).performClick();
        Shop.pick(amount);
        // Returns the text the pick put in vcoinViewId, e.g. 300.000 shown as 3.000 Vcoin.
        return Ui.text(Ui.root(main), vcoinViewId);
    }

    static Map<String, Object> lastPayment(String name) {
        // Index 0 is read as the newest history entry.
        return StandIns.bank.find(name).history.get(0);
    }

    @Test
    public void payTvRenewalListsThePackagesOfTheBoxTypeAndPaysOne() throws Exception {
        services("truyenhinh1", 5000);
        ((EditText) main.findViewById(R.id.edt_ghth)).setText(" CS00987654321 ");
        // The code is typed with spaces around it; the IC code shown afterwards has them trimmed.
        main.findViewById(R.id.btn_check).performClick();
        // the box's details, then its type's packages from the socket server
        Spinner packages = (Spinner) main.findViewById(R.id.sGoikenh);
        Ui.waitFor(() -> packages.getAdapter() != null);
        assertTrue(main.findViewById(R.id.ghth_layout).isShown());
        assertEquals("8401234567", Ui.text(Ui.root(main), R.id.txtMadv));
        assertEquals("CS00987654321", Ui.text(Ui.root(main), R.id.txtMaIC));
        assertEquals("HD", Ui.text(Ui.root(main), R.id.txtLoaidauthu));
        assertEquals("30/06/2025", Ui.text(Ui.root(main), R.id.txtHan));
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < packages.getAdapter().getCount(); i++) labels.append(packages.getAdapter().getItem(i)).append('|');
        // The HD box type gives four HD packages, of 1, 3, 6 and 12 months.
        assertEquals("HD 1 tháng|HD 3 tháng|HD 6 tháng|HD 12 tháng|", labels.toString());

        // Index 1 is HD 3 tháng: 250000 VNĐ shown as 2500 Vcoin, and paid from 5000 it leaves
        // 2500.
        packages.setSelection(1);
        Ui.waitFor(() -> Ui.text(Ui.root(main), R.id.id_thanhtien).equals("2500 Vcoin"));
        assertEquals("250000 VNĐ", Ui.text(Ui.root(main), R.id.id_menhgia));
        main.findViewById(R.id.bnThanhtoan).performClick();
        confirm("truyenhinh1", "Giao dịch thành công");
        assertEquals(2500, StandIns.bank.find("truyenhinh1").vcoin);
        // The service name ends with the service code 8401234567, not with the IC code typed.
        assertTrue(StandIns.bank.find("truyenhinh1").history.get(0).get("Servicename").toString().endsWith("8401234567"));
    }

    @Test
    public void unknownBoxShowsTheServersMessageAndAPackageOverTheBalanceIsRefused() throws Exception {
        services("truyenhinh2", 1000);
        // An empty code is refused with a toast.
        main.findViewById(R.id.btn_check).performClick();
        assertEquals("Bạn chưa nhập đầy đủ thông tin", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edt_ghth)).setText("8400000000");
        main.findViewById(R.id.btn_check).performClick();
        Money.note("Mã thẻ 8400000000 không tồn tại");
        // An unknown code keeps the check layout and leaves the details layout hidden.
        assertTrue(main.findViewById(R.id.check_layout).isShown());
        assertTrue(!main.findViewById(R.id.ghth_layout).isShown());

        // an SD box gets the SD packages; one dearer than the balance is refused before any request
        ((EditText) main.findViewById(R.id.edt_ghth)).setText("8407654321");
        main.findViewById(R.id.btn_check).performClick();
        Spinner packages = (Spinner) main.findViewById(R.id.sGoikenh);
        Ui.waitFor(() -> packages.getAdapter() != null);
        assertEquals("Tạm ngưng", Ui.text(Ui.root(main), R.id.txtTinhtrang));
        // An SD box gets three packages.
        assertEquals(3, packages.getAdapter().getCount());
        packages.setSelection(1);
        Ui.waitFor(() -> Ui.text(Ui.root(main), R.id.id_thanhtien).equals("1400 Vcoin"));
        // 1400 Vcoin is over the 1000 balance: the form shows a note, records no activity start
        // and leaves the balance as it was.
        main.findViewById(R.id.bnThanhtoan).performClick();
        Money.note("Số dư Vcoin không đủ");
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
        assertEquals(1000, StandIns.bank.find("truyenhinh2").vcoin);
        Money.balance(main, "truyenhinh2");
    }

    @Test
    public void modemTopUpPaysThePostpaidServiceOfTheList() throws Exception {
        services("dcom1", 5000);
        tab(1, R.id.edt_sdt_internet);
        // The postpaid choice is made before picking the denomination.
        main.findViewById(R.id.rd_trasau_internet).performClick();
        // 300.000 costs 3.000 Vcoin, so 5000 leaves 2000 after the payment.
        assertEquals("3.000 Vcoin", denomination(R.id.tv_value_internet, "300.000", R.id.tv_valuecard_internet));
        assertEquals("300.000đ", Ui.text(Ui.root(main), R.id.tv_value_internet));
        ((EditText) main.findViewById(R.id.edt_sdt_internet)).setText("0968123456");
        main.findViewById(R.id.btn_next_internet).performClick();
        confirm("dcom1", "Giao dịch thành công");
        assertEquals(2000, StandIns.bank.find("dcom1").vcoin);
        // The history records the top-up endpoint with the number, and DCOMVTS as provider for the
        // postpaid modem.
        assertEquals("topup/mobilebyvcoin 0968123456", lastPayment("dcom1").get("Servicename"));
        assertEquals("DCOMVTS", lastPayment("dcom1").get("Provider"));
    }

    @Test
    public void homePhoneTopUpPaysTheLandlineServiceOfTheList() throws Exception {
        services("homephone1", 5000);
        tab(2, R.id.edt_sdt_homephone);
        // Landline choice; 100.000 costs 1.000 Vcoin, so 5000 leaves 4000.
        main.findViewById(R.id.rd_codinh).performClick();
        assertEquals("1.000 Vcoin", denomination(R.id.tv_value_homephone, "100.000", R.id.tv_valuecard_homephone));
        ((EditText) main.findViewById(R.id.edt_sdt_homephone)).setText("0243123456");
        main.findViewById(R.id.btn_next_homephone).performClick();
        confirm("homephone1", "Giao dịch thành công");
        assertEquals(4000, StandIns.bank.find("homephone1").vcoin);
        assertEquals("topup/mobilebyvcoin 0243123456", lastPayment("homephone1").get("Servicename"));
        assertEquals("HPVNPT", lastPayment("homephone1").get("Provider"));
    }

    @Test
    public void eLearningTopUpPaysTheAccount() throws Exception {
        services("hocmai1", 5000);
        tab(3, R.id.edt_acc_hm);
        // no denomination picked yet: the form asks for one
        ((EditText) main.findViewById(R.id.edt_acc_hm)).setText("hocsinh01");
        // With no denomination picked, the submit only shows a note; the account is set again
        // before the real submit.
        main.findViewById(R.id.btn_next_hocmai).performClick();
        Money.note("Vui lòng chọn mệnh giá");
        assertEquals("2.000 Vcoin", denomination(R.id.tv_value_hocmai, "200.000", R.id.tv_valuecard_hocmai));
        ((EditText) main.findViewById(R.id.edt_acc_hm)).setText("hocsinh01");
        main.findViewById(R.id.btn_next_hocmai).performClick();
        confirm("hocmai1", "Giao dịch thành công");
        assertEquals(3000, StandIns.bank.find("hocmai1").vcoin);
        // An account-based top-up goes through partnerbyvcoin, unlike the number-based
        // mobilebyvcoin of the modem and home-phone tests.
        assertEquals("topup/partnerbyvcoin hocsinh01", lastPayment("hocmai1").get("Servicename"));
        assertEquals("HOCMAI", lastPayment("hocmai1").get("Provider"));
    }
}
