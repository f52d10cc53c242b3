package com.pelleren.vtcid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Bank;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPaymentScratchTest extends SdkPaymentTest {
    @Override public void scratchCardCreditsTheAccount() {}
    @Override public void usedCardShowsTheServerMessage() {}
    @Override public void walletPaymentAsksForTheOtp() {}
    @Override public void bankTopUpConfirmedWithTheOtp() {}
    @Override public void inAppPurchaseAnsweredUnpaid() {}

    @Test
    public void sms() {
        signIn("smspayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "SMS").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Thanh toán qua SMS") != null);
        System.out.println("SMS SCREEN " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        Ui.all(Ui.root(screen), android.widget.Button.class).get(0).performClick();
        Ui.waitFor(() -> dialogRoot() != null);
        System.out.println("SMS DIALOG " + Ui.texts(dialogRoot()).replace("\n", " | "));
        Ui.all(dialogRoot(), EditText.class).get(0).setText("0912000111");
        Ui.text(dialogRoot(), "Gửi").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null);
        System.out.println("SMS RESULT " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        System.out.println("SMS SENT " + shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress()
                + " " + shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        Ui.text(Ui.root(screen), "HOÀN TẤT").performClick();
        System.out.println("SMS CB " + results + " " + screen.isFinishing());
    }

    @Test
    public void bidv() {
        Bank.Account account = signIn("bidvpayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "Tài khoản Ngân hàng").performClick();
        Ui.waitFor(() -> Ui.all(Ui.root(screen), Spinner.class).get(0).getAdapter() != null);
        Ui.all(Ui.root(screen), GridView.class).get(0).performItemClick(null, 2, 2);
        Ui.waitFor(() -> Ui.all(Ui.root(screen), EditText.class).size() > 2);
        System.out.println("BIDV FORM " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        input(Ui.root(screen), "Chủ tài khoản").setText("TRAN B");
        input(Ui.root(screen), "Số Thẻ ghi nợ").setText("9704181111");
        input(Ui.root(screen), "Mật khẩu").setText("ebank-pw");
        Ui.text(Ui.root(screen), "TIẾP TỤC").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "XÁC NHẬN") != null || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("BIDV STEP2 " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        input(Ui.root(screen), "Mã xác thực").setText(StandIns.bank.outbox.get("bidvpayer"));
        Ui.text(Ui.root(screen), "XÁC NHẬN").performClick();
        Ui.waitFor(() -> dialogRoot() != null && Ui.text(dialogRoot(), "Đóng") != null);
        System.out.println("BIDV DONE " + Ui.texts(dialogRoot()).replace("\n", " | ") + " star " + account.star);
    }

    @Test
    public void ocean() {
        Bank.Account account = signIn("oceanpayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "Tài khoản Ngân hàng").performClick();
        Ui.waitFor(() -> Ui.all(Ui.root(screen), Spinner.class).get(0).getAdapter() != null);
        Ui.all(Ui.root(screen), GridView.class).get(0).performItemClick(null, 1, 1);
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "TIẾP TỤC") != null);
        System.out.println("OCEAN FORM " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        Ui.all(Ui.root(screen), EditText.class).get(0).setText("oceanuser");
        Ui.text(Ui.root(screen), "TIẾP TỤC").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "XÁC NHẬN") != null);
        System.out.println("OCEAN STEP2 " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        input(Ui.root(screen), "Mã xác thực").setText(StandIns.bank.outbox.get("oceanpayer"));
        input(Ui.root(screen), "Mật khẩu").setText("pw");
        Ui.text(Ui.root(screen), "XÁC NHẬN").performClick();
        Ui.waitFor(() -> dialogRoot() != null && Ui.text(dialogRoot(), "Đóng") != null);
        System.out.println("OCEAN DONE " + Ui.texts(dialogRoot()).replace("\n", " | ") + " star " + account.star);
    }

    @Test
    public void gmo() {
        StandIns.sdk.addCard("mobifone", "41110000001", "411100000011", 10000);
        Bank.Account account = signIn("gmopayer", 0);
        VTCPaymentActivity screen = open(VTCid.getInstance().paymentByCard(host, "GAME-77", 42, app));
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null);
        Ui.all(Ui.root(screen), Spinner.class).get(0).setSelection(2);
        Ui.waitFor(() -> Ui.all(Ui.root(screen), Spinner.class).size() == 1);
        List<EditText> inputs = Ui.all(Ui.root(screen), EditText.class);
        inputs.get(0).setText("41110000001");
        inputs.get(1).setText("411100000011");
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "HOÀN TẤT") != null || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("GMO " + Ui.texts(Ui.root(screen)).replace("\n", " | ") + " toast " + ShadowToast.getTextOfLatestToast() + " star " + account.star);
    }

    @Test
    public void acbAndPhone() {
        Bank.Account account = signIn("nophone", 0);
        account.mobile = "";
        VTCPaymentActivity screen = open(VTCid.getInstance().paymentByACB(host, app, 0, "x"));
        Ui.waitFor(() -> Ui.all(Ui.root(screen), EditText.class).size() > 0);
        System.out.println("PHONE " + Ui.texts(Ui.root(screen)).replace("\n", " | "));
        Intent iab = VTCid.getInstance().vcoinByIAB(app, host, "g@example.com");
        System.out.println("IAB " + iab);
    }

    @Test
    public void walletLinked() {
        StandIns.sdk.addWallet(7302, "0977000222", "vi-7302", 100000, false);
        Bank.Account account = signIn("linkpayer", 0);
        VTCPaymentActivity screen = menu(0);
        Ui.text(Ui.root(screen), "Ví điện tử VTC Pay").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "Đăng nhập tài khoản Ví điện tử VTC Pay") != null);
        input(Ui.root(screen), "Tên tài khoản").setText("0977000222");
        input(Ui.root(screen), "Mật khẩu").setText("vi-7302");
        Ui.text(Ui.root(screen), "ĐĂNG NHẬP").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(screen), "THANH TOÁN") != null && Ui.texts(Ui.root(screen)).contains("10.000"));
        Ui.text(Ui.root(screen), "THANH TOÁN").performClick();
        Ui.waitFor(screen::isFinishing);
        System.out.println("LINK1 " + account.vcoin + " " + StandIns.sdk.walletBalance(7302));
        VTCPaymentActivity second = menu(1);
        Ui.text(Ui.root(second), "Ví điện tử VTC Pay").performClick();
        Ui.waitFor(() -> Ui.text(Ui.root(second), "THANH TOÁN") != null && Ui.texts(Ui.root(second)).contains("20.000"));
        System.out.println("LINK2 " + Ui.texts(Ui.root(second)).replace("\n", " | "));
        Ui.text(Ui.root(second), "THANH TOÁN").performClick();
        Ui.waitFor(second::isFinishing);
        System.out.println("LINK3 " + account.vcoin + " " + StandIns.sdk.walletBalance(7302) + results);
    }
}
