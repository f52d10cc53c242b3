package com.dravibex.ebank.payment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;
import com.dravibex.ebank.service.RequestTask;

/**
 * Tops up Vcoin with a scratch card (card type, serial, PIN) through /topup/vcoinbycard, so a game
 * card can then be paid; clear empties the inputs.
 */
class CardPaymentScreen extends PaymentScreen implements ResponseListener {
	/**
	 * Static, so typed values survive leaving the screen; show(true) empties them.
	 */
	private static String cardType = "", serial = "", pin = "";

	CardPaymentScreen(Activity activity) {
		super(activity);
	}

	void show(boolean clear) {
		if (clear) {
			cardType = serial = pin = "";
		}
		showForm("Nạp Vcoin bằng thẻ cào", 150);
		final EditText type = input(R.id.edtInput);
		final EditText serialInput = input(R.id.edtSerial);
		final EditText pinInput = input(R.id.edtPin);
		type.setText(cardType);
		serialInput.setText(serial);
		pinInput.setText(pin);
		onNext(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saved before the check, so a refused form keeps what was typed.
				cardType = type.getText().toString().trim();
				serial = serialInput.getText().toString().trim();
				pin = pinInput.getText().toString().trim();
				if (cardType.length() == 0 || serial.length() == 0 || pin.length() == 0) {
					EbankUtils.showNoteDialog(activity, "Vui lòng nhập đủ thông tin thẻ");
					return;
				}
				// the same request and path as the newer card top-up (deposit/TopupCardFragment)
				new RequestTask(activity, 4, CardPaymentScreen.this)
						.execute(PaymentRequests.cardTopupRequest(cardType, serial, pin), "/topup/vcoinbycard");
			}
		});
	}

	@Override
	public void onResponse(int code, String data) {
		// The result is shown against the game chosen before the top-up.
		new PaymentResultScreen(activity).show(CardSelectScreen.lastItem, code, data);
		// Set after show, which has already set screenId to 1, so back from this result leads to
		// 33 instead.
		PaymentActivity.screenId = 33;
	}
}
