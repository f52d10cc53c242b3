package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.Bank;
import standin.StandIns;

/** J24: the top-up screens, started as a host app starts them, against the SDK stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPaymentTest {
    /**
     * Host callbacks in "id/code/data" form; payment results start with "5/".
     */
    final List<String> results = new ArrayList<>();
    /**
     * The host callback handed to the SDK; it appends each result to results.
     */
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);
    /**
     * The host activity that starts each payment screen.
     */
    Activity app;

    @Before
    public void servers() throws Exception {
        StandIns.start();
        SdkSession.init("101");
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens an account with a phone number and signs it in through the SDK's login screen. */
    Bank.Account signIn(String name, long vcoin) throws Exception {
        // The password is "pw-" plus the name, and each account gets the same phone number, so the
        // login skips the phone-update prompt.
        Bank.Account account = SdkSession.signIn(name, "pw-" + name, vcoin, 0, "0901234567", host);
        // Clears the login callback, so that only payment results remain in results.
        results.clear();
        return account;
    }

    /** The host app starts the screen the public call returned. */
    VTCPaymentActivity open(Intent intent) {
        // A null intent here means the SDK had no signed-in account to pay for.
        assertNotNull(intent);
        app.startActivity(intent);
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from the recorded intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VTCPaymentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VTCPaymentActivity.class, started).setup().get();
    }

    /** Normal mode: the package grid (commands 11, 24), then the method menu for the package at position. */
    VTCPaymentActivity menu(int position) {
        VTCPaymentActivity screen = open(VTCid.getInstance().payment(host, app));
        // Waits until the grid exists and its adapter is set, which is when the packages have
        // loaded.
        Ui.waitFor(() -> !Ui.all(Ui.root(screen), GridView.class).isEmpty()
                && Ui.all(Ui.root(screen), GridView.class).get(0).getAdapter() != null);
        GridView grid = Ui.all(Ui.root(screen), GridView.class).get(0);
        // Clicks with no view, using the position as the id as well.
        grid.performItemClick(null, position, position);
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Phương thức nạp Sao") != null);
        return screen;
    }

    /** The shown input with this hint. */
    static EditText input(View root, String hint) {
        for (EditText view : Ui.all(root, EditText.class))
            if (view.getHint() != null && hint.contentEquals(view.getHint())) return view;
        // Throws rather than returning null, so that a missing field fails with its hint in the
        // message.
        throw new AssertionError("no input " + hint);
    }

    static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is closed, so it can be polled
        // inside a wait.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    @Test
    public void scratchCardCreditsTheAccount() throws Exception {
        StandIns.sdk.addCard("vcoin", "PM7310000001", "731000000111", 30);
        // The account starts with 5 Vcoin and the card is worth 30, so after the top-up it holds 5
        // + 30 = 35.
        Bank.Account account = signIn("cardpayer", 5);
        VTCPaymentActivity screen = menu(1);
        Ui.text(Ui.root(screen), "Thẻ cào").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        List<Spinner> spinners = Ui.all(Ui.root(screen), Spinner.class);
        // The second spinner is set to its position 1 before the card is typed in.
        spinners.get(1).setSelection(1);
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText("7310000001");
        inputs.get(1).setText("731000000111");
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null);
        assertTrue(Ui.texts(Ui.root(screen)).contains("Nạp thành công 30 Vcoin"));
        assertEquals(35, account.vcoin);
        Ui.text(Ui.root(screen), "HOÀN TẤT").performClick();
        assertTrue(screen.isFinishing());
        // The host is told the new total, "@_TotalVCoin":35, once the finish button is pressed.
        assertTrue(results.toString(), results.stream().anyMatch(r -> r.startsWith("5/-1/") && r.contains("\"@_TotalVCoin\":35")));
    }

    @Test
    public void usedCardShowsTheServerMessage() throws Exception {
        StandIns.sdk.addCard("viettel", "38800012345", "388000123456", 20000);
        Bank.Account account = signIn("telcopayer", 0);
        VTCPaymentActivity screen = open(VTCid.getInstance().paymentOnlyTelco(host, app));
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        fillCard(screen, 1, "38800012345", "388000123456");
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null);
        // The telco card credits Sao: 20000 goes to star.
        assertEquals(20000, account.star);

        // the same card a second time: the stand-in refuses it and the form shows its message
        VTCPaymentActivity again = open(VTCid.getInstance().paymentOnlyTelco(host, app));
        Ui.waitFor(() -> Ui.text(Ui.root(again), "THANH TOÁN") != null);
        fillCard(again, 1, "38800012345", "388000123456");
        // Resets the toasts so that the wait only sees the toast from this attempt.
        ShadowToast.reset();
        Ui.text(Ui.root(again), "THANH TOÁN").performClick();
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thẻ không hợp lệ hoặc đã sử dụng", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal, and the balance stays at 20000.
        assertNotNull(Ui.text(Ui.root(again), "THANH TOÁN"));
        assertEquals(20000, account.star);
    }

    @Test
    public void walletPaymentAsksForTheOtp() throws Exception {
        // The wallet starts with 200000.
        StandIns.sdk.addWallet(7301, "0977123456", "vi-7301", 200000, true);
        Bank.Account account = signIn("walletpayer", 10);
        VTCPaymentActivity screen = menu(2);
        Ui.text(Ui.root(screen), "Ví điện tử VTC Pay").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Đăng nhập tài khoản Ví điện tử VTC Pay") != null);
        input(Ui.root(screen), "Tên tài khoản").setText("0977123456");
        input(Ui.root(screen), "Mật khẩu").setText("vi-7301");
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        // linked (command 19), then the wallet screen with its balance and the price (command 17)
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null && Ui.texts(Ui.root(screen)).contains("50.000"));
        assertTrue(Ui.texts(Ui.root(screen)).contains("200.000"));
        // No OTP field is shown until the first payment attempt.
        assertTrue(Ui.all(Ui.root(screen), EditText.class).isEmpty());

        ShadowToast.reset();
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        // The first press makes the server ask for an OTP: the field appears and a toast says so.
        Ui.waitFor(() -> !Ui.all(Ui.root(screen), EditText.class).isEmpty());
        assertEquals("Yêu cầu nhập OTP", ShadowToast.getTextOfLatestToast());
        String code = StandIns.bank.outbox.get("walletpayer");
        assertNotNull(code);
        Ui.all(Ui.root(screen), EditText.class).get(0).setText(code);
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(screen::isFinishing);
        assertTrue(results.toString(), results.stream().anyMatch(r -> r.startsWith("5/-1/") && r.contains("Nạp thành công 50 Vcoin")));
        // The account goes from 10 to 10 + 50 = 60 Vcoin, and the wallet from 200000 to 200000 -
        // 50000 = 150000.
        assertEquals(60, account.vcoin);
        assertEquals(150000, StandIns.sdk.walletBalance(7301));
    }

    @Test
    public void bankTopUpConfirmedWithTheOtp() throws Exception {
        Bank.Account account = signIn("bankpayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "Tài khoản Ngân hàng").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Bạn sẽ nhận được") != null
                && Ui.all(Ui.root(screen), Spinner.class).get(0).getAdapter() != null);
        // Choosing spinner position 2 sets the amount, which then shows as 52.000.
        Ui.all(Ui.root(screen), Spinner.class).get(0).setSelection(2);
        Ui.waitFor(() -> Ui.texts(Ui.root(screen)).contains("52.000"));
        // Sacombank: the card form of the other banks
        Ui.all(Ui.root(screen), GridView.class).get(0).performItemClick(null, 5, 5);
        Ui.waitFor(() -> Ui.all(Ui.root(screen), EditText.class).size() > 2);
        assertTrue(Ui.texts(Ui.root(screen)).contains("Sacombank"));
        input(Ui.root(screen), "Chủ tài khoản").setText("NGUYEN VAN A");
        input(Ui.root(screen), "Số thẻ").setText("9704031234567890");
        input(Ui.root(screen), "Tháng").setText("03");
        input(Ui.root(screen), "Năm").setText("19");
        Ui.text(Ui.root(screen), "TIẾP TỤC").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "XÁC NHẬN") != null);
        assertTrue(Ui.texts(Ui.root(screen)).contains("9704031234567890"));
        String code = StandIns.bank.outbox.get("bankpayer");
        assertNotNull(code);
        input(Ui.root(screen), "Mã xác thực").setText(code);
        Ui.text(Ui.root(screen), "XÁC NHẬN").performClick();
        Ui.waitFor(() -> dialogRoot() != null && Ui.text(dialogRoot(), "Nạp thành công 52000 Sao") != null);
        // The 52000 Sao are credited, and closing the dialog finishes the screen.
        assertEquals(52000, account.star);
        Ui.text(dialogRoot(), "Đóng").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inAppPurchaseAnsweredUnpaid() throws Exception {
        signIn("iappayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "In-App Purchase").performClick();
        // Tapping In-App Purchase starts VcoinPurchaseActivity for a result with request code
        // 9011984.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9011984, request.requestCode);
        assertEquals(VcoinPurchaseActivity.class.getName(), request.intent.getComponent().getClassName());
        // the device's Play Store: the billing service the purchase screen binds
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Registers a Binder for the billing bind intent, so that the purchase screen's
        // bindService succeeds.
        shadowOf(app.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), new Binder());
        ShadowToast.reset();
        VcoinPurchaseActivity purchase = Robolectric.buildActivity(VcoinPurchaseActivity.class, request.intent).setup().get();
        Ui.waitFor(purchase::isFinishing);
        // With nothing paid, the purchase screen cancels and shows a failure toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
        assertEquals("Giao dịch không thành công", ShadowToast.getTextOfLatestToast());
        // Hands the cancel back to the payment screen, which stays open and reports no "5/" result
        // to the host.
        shadowOf(screen).receiveResult(request.intent, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
        assertFalse(screen.isFinishing());
        assertFalse(results.toString(), results.stream().anyMatch(r -> r.startsWith("5/")));
    }

    @Test
    public void smsTopUpTextsTheShortCode() throws Exception {
        signIn("smspayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "SMS").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Thanh toán qua SMS") != null);
        Ui.text(Ui.root(screen), "5 Vcoin - 15.000 VNĐ").performClick();
        // Picking a pack opens a dialog that asks for a phone number before sending.
        Ui.waitFor(() -> dialogRoot() != null && Ui.text(dialogRoot(), "Gửi") != null);
        Ui.all(dialogRoot(), EditText.class).get(0).setText("0912000111");
        Ui.text(dialogRoot(), "Gửi").performClick();
        // command 14 gives the order number, then the text goes to the pack's short code
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Giao dịch thành công") != null);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The SMS goes to the pack's short code, 8730, with the account name and an order number
        // made of digits.
        assertEquals("8730", sms.getDestinationAddress());
        assertTrue(sms.getText(), sms.getText().matches("NAPTT smspayer \\d+"));
        Ui.text(Ui.root(screen), "HOÀN TẤT").performClick();
        assertTrue(screen.isFinishing());
        // The host gets this exact callback only after the finish button is pressed.
        assertTrue(results.toString(), results.contains("5/-1/Nạp tiền thành công"));
    }

    /** The card form of the telco-only screen, filled with this card: provider at position, serial, code. */
    static void fillCard(VTCPaymentActivity screen, int position, String serial, String code) {
        Ui.all(Ui.root(screen), Spinner.class).get(0).setSelection(position);
        // Choosing position 0 leaves two spinners on the form and any other position leaves one,
        // so the wait holds until the form matches the choice.
        Ui.waitFor(() -> Ui.all(Ui.root(screen), Spinner.class).size() == (position == 0 ? 2 : 1));
        // The first input is the serial and the second is the code.
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText(serial);
        inputs.get(1).setText(code);
    }

    @Test
    public void cardFormAfterTheAccountSignedOut() throws Exception {
        // a game whose config sends every card through command 25 (payment type "10")
        StandIns.sdk.data.getJSONObject("games").put("110", new JSONObject().put("paymentType", "10"));
        // The account is opened directly here, because SdkSession.signIn would not sign it in to
        // game "110".
        StandIns.bank.open("tenpayer", "pw-tenpayer", 0).mobile = "0901234568";
        SdkSession.init("110");
        VTCidActivity login = SdkSession.openLogin(host, app);
        SdkSession.submitLogin(login, "tenpayer", "pw-tenpayer");
        // Waits until the login has finished and the account is held.
        Ui.waitFor(() -> VTCid.getInstance().getAccount() != null && login.isFinishing());
        VTCPaymentActivity screen = open(VTCid.getInstance().paymentOnlyTelco(host, app));
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        // meanwhile a new sign-in fails: no account is signed in
        SdkSession.submitLogin(SdkSession.openLogin(host, app), "tenpayer", "wrong");
        // Waits until the background requests have finished and the account is gone, so that the
        // card is sent with no account signed in.
        Ui.waitFor(() -> Ui.requestsDone() && VTCid.getInstance().getAccount() == null);
        fillCard(screen, 1, "38800099999", "388000999999");
        ShadowToast.reset();
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Tài khoản không tồn tại", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The keyboard's done action on the code field submits the form in the same way and gets
        // the same message.
        Ui.all(Ui.root(screen), EditText.class).get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Tài khoản không tồn tại", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telcoCardCreditedWhileTheAccountSignsOut() throws Exception {
        StandIns.sdk.addCard("viettel", "38800054321", "388000543210", 10000);
        Bank.Account account = signIn("outpayer", 0);
        VTCPaymentActivity screen = open(VTCid.getInstance().paymentOnlyTelco(host, app));
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        fillCard(screen, 1, "38800054321", "388000543210");
        VTCidActivity login = SdkSession.openLogin(host, app);
        // the card goes to the server, then a new sign-in with a wrong password drops the account before the reply
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        SdkSession.submitLogin(login, "outpayer", "wrong");
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null);
        assertTrue(Ui.texts(Ui.root(screen)).contains("Nạp thành công 10000 Sao"));
        // The card is still credited in full, and the success text shows 10000 Sao.
        assertEquals(10000, account.star);
    }
}
