/*
 * Robolectric tests of the phone top-up form in shop tab 1. The prepaid test registers
 * PhoneContacts under the contacts authority, picks a number from the contact dialog, chooses
 * 50,000 and pays through OdpActivity; the postpaid test checks that an unknown prefix is refused
 * and cleared, then pays a typed amount. Both check the new balance and the newest history entry's
 * provider and end with Money.balance on the returned MainActivity.
 */
package com.dravibex.ebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.OdpActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Bank;
import standin.StandIns;

/** J11: top up a phone from the shop tab 1, prepaid (number from the contacts) and postpaid. */
@RunWith(RobolectricTestRunner.class)
public class MobileTopupTest {

    /** The phone's address book, which the app reads through the contacts provider. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri or selection, gets the same two rows laid out by the
            // given projection; the projection must have exactly two columns, name then number, or
            // addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Chị Lan", "0912555666"});
            cursor.addRow(new Object[] {"Minh Anh", "0983456789"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; getType, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void prepaidTopUpOfAContactsNumberPaysTheDenominationInVcoin() throws Exception {
        Bank.Account payer = BuyCardTest.account("topupper", 300000);
        // The provider must be registered before the form opens the contact dialog.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        MainActivity main = Shop.signedIn("topupper", "pin-pass1");
        ListView list = Shop.shopTab(main, 1, R.id.btn_next);
        View form = Shop.form(list);
        Shop.settled();

        form.findViewById(R.id.btn_contact).performClick();
        Shop.settled();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ListView people = (ListView) contacts.findViewById(R.id.listview_contact);
        assertTrue(Shop.rows(people), Shop.rows(people).contains("Minh Anh\n0983456789"));
        // Position 1 is the second cursor row, so its number must land in the phone field.
        people.performItemClick(null, 1, 1);
        assertEquals("0983456789", Ui.text(form, R.id.edt_sdt));

        form.findViewById(R.id.tv_value).performClick();
        Shop.settled();
        Shop.pick("50.000 VNĐ");
        // 50,000 costs 48,500 Vcoin, a 97% rate.
        assertEquals("48.500 Vcoin", Ui.text(form, R.id.tv_valuecard));
        // the number is corrected after the denomination is chosen: the denomination stays
        ((EditText) form.findViewById(R.id.edt_sdt)).setText("0983456780");
        Shop.settled();
        assertEquals("48.500 Vcoin", Ui.text(form, R.id.tv_valuecard));
        form.findViewById(R.id.btn_next).performClick();
        Shop.settled();

        OdpActivity odp = Shop.next(main, OdpActivity.class);
        Shop.submitCode(odp, StandIns.bank.outbox.get("topupper"));
        MainActivity back = Shop.next(odp, MainActivity.class);
        assertEquals("Giao dịch thành công", Shop.note());
        // 300,000 - 48,500 = 251,500 Vcoin left; the history entry's service name must carry the
        // edited number, not the contact's.
        assertEquals(300000 - 48500, payer.vcoin);
        Map<String, Object> paid = payer.history.get(0);
        assertEquals("VTT", paid.get("Provider"));
        assertTrue(String.valueOf(paid.get("Servicename")), String.valueOf(paid.get("Servicename")).contains("0983456780"));
        Money.balance(back, "topupper");
    }

    @Test
    public void postpaidTopUpPaysTheTypedAmountAtTheTelcosRateAndRejectsAnUnknownPrefix() throws Exception {
        Bank.Account payer = BuyCardTest.account("billpayer", 300000);
        MainActivity main = Shop.signedIn("billpayer", "pin-pass1");
        ListView list = Shop.shopTab(main, 1, R.id.btn_next);
        View form = Shop.form(list);
        Shop.settled();
        form.findViewById(R.id.rd_trasau).performClick();
        Shop.settled();

        EditText phone = (EditText) form.findViewById(R.id.edt_sdt);
        // A number with an unknown prefix gets a note and the field is cleared at once, with no
        // button press.
        phone.setText("0123456789");
        assertEquals("Đầu số không hợp lệ. Vui lòng nhập lại", Shop.note());
        assertEquals("", phone.getText().toString());

        phone.setText("0915123456");
        Shop.settled();
        ((EditText) form.findViewById(R.id.edt_valueTS)).setText("150000");
        assertEquals("147.000 Vcoin", Ui.text(form, R.id.tv_valuecard));
        form.findViewById(R.id.btn_next).performClick();
        Shop.settled();

        OdpActivity odp = Shop.next(main, OdpActivity.class);
        Shop.submitCode(odp, StandIns.bank.outbox.get("billpayer"));
        MainActivity back = Shop.next(odp, MainActivity.class);
        // 300,000 - 147,000 = 153,000 Vcoin left.
        assertEquals(300000 - 147000, payer.vcoin);
        assertEquals("VNP", payer.history.get(0).get("Provider"));
        Money.balance(back, "billpayer");
    }
}
