package com.dravibex.ebank.payment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dravibex.ebank.main.MenuItem;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;

/**
 * Asks for the account the chosen service tops up (phone number, game account, subscriber code);
 * then the package (renewal, back id 13), the bill (Dcom / HomePhone, 14 and 15), the card value
 * (game, 12) or the amount.
 */
class AccountInputScreen extends PaymentScreen {
	static MenuItem lastItem;
	/**
	 * Static, so the last account typed is filled in when this screen is shown again.
	 */
	static String lastAccount = "";
	static int backScreenId;

	AccountInputScreen(Activity activity) {
		super(activity);
	}

	void show(MenuItem item) {
		lastItem = item;
		showForm(item.title, backScreenId);
		final EditText account = input(R.id.edtInput);
		account.setText(lastAccount);
		onNext(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = account.getText().toString().trim();
				// Only empty input is refused; the text is not checked further.
				if (text.length() == 0) {
					EbankUtils.showNoteDialog(activity, "Vui lòng nhập tài khoản cần thanh toán");
					return;
				}
				lastAccount = text;
				next();
			}
		});
	}

	private void next() {
		// The caller sets backScreenId before show. It picks the next step here as well as the
		// back target.
		switch (backScreenId) {
		case 13:
			new PackageSelectScreen(activity).show(lastItem);
			break;
		case 14:
		case 15:
			new BillInfoScreen(activity).show(lastItem);
			break;
		case 12:
			new CardSelectScreen(activity).show(lastItem);
			break;
		default:
			// Back from the amounts leads to id 141, the same id the other next screens use.
			new AmountSelectScreen(activity).show(lastItem, 141);
			break;
		}
	}
}
