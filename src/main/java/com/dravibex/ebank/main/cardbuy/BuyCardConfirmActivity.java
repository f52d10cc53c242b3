/*
 * The screen runs a two-step request chain keyed by request code. The confirm button posts the ODP
 * check with code 99. Its answer either hands the saved order to the ODP screen, posts the order
 * itself with code 6, or shows the server's Description. A code 6 success opens HistoryActivity
 * with the bought cards and closes this screen. State shared across the steps lives in the fields
 * read in onCreate and in BuyCardController's statics.
 */
package com.dravibex.ebank.main.cardbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Xac nhan mua the: shows the card order from BuyCardController, checks the ODP state for its
 * Vcoin total and buys the PINs, either at once (32) or through OdpActivity (30 / -306, key 6).
 * Extras: ARRAYS_CARD = the purchase request JSON, AMOUNT = face value, CATEGORY_NAME = card
 * name, TYPE_CARD = 1 phone card, 2 game card.
 */
public class BuyCardConfirmActivity extends SherlockActivity implements ResponseListener {
	private String orderJson;
	private String amount;
	private String categoryName;
	private int typeCard;
	private int vcoin;
	private ViewGroup rootView;

	/**
	 * Body of the card purchase; the same JSON is re-posted by OdpActivity with the code added.
	 */
	public static String buyCardRequest(String serviceCode, int amount, int quantity, int vcoin) {
		// The account fields are read from PaymentRequests' statics when this is called, so the
		// body carries whatever account is set at that moment.
		JSONObject json = new JSONObject();
		try {
			json.put("account_name", PaymentRequests.accountName);
			json.put("account_id", PaymentRequests.accountId);
			json.put("service_code", serviceCode);
			json.put("amount", amount);
			json.put("quantity", quantity);
			json.put("vcoin", vcoin);
			json.put("access_token", PaymentRequests.accessToken);
			json.put(EbankUtils.pathname, "/card/buy");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buycard_confirm);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("Xác nhận mua thẻ");
		Intent intent = getIntent();
		orderJson = intent.getStringExtra(EbankUtils.arraysCardKey);
		// The face value is kept as a string; the summary parses it with Long.parseLong, so AMOUNT
		// must be a plain whole number.
		amount = intent.getStringExtra(EbankUtils.amountKey);
		categoryName = intent.getStringExtra(EbankUtils.categoryNameKey);
		// With no TYPE_CARD extra the order is treated as a phone card.
		typeCard = intent.getIntExtra(EbankUtils.cardTypeKey, 1);
		// Read by OdpResponseHandler when the purchase passes the ODP step.
		BuyCardController.cardTypeName = categoryName;
		BuyCardController.cardTypeCode = amount;
		BuyCardController.cardType = typeCard;

		// If the order JSON lacks quantity or vcoin, or fails to parse, the missing values stay 0,
		// and the confirm button then checks ODP for a total of 0 Vcoin.
		int quantity = 0;
		try {
			JSONObject order = new JSONObject(orderJson);
			quantity = order.getInt("quantity");
			vcoin = order.getInt("vcoin");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rootView = (ViewGroup) findViewById(R.id.lineConfirm);
		((TextView) findViewById(R.id.lblLoaithe)).setText((typeCard == 2 ? "Thẻ game: " : "Thẻ điện thoại: ") + categoryName);
		((TextView) findViewById(R.id.lblMenhgia)).setText("Mệnh giá: " + EbankUtils.formatAmountWithUnit(Long.parseLong(amount), " đ"));
		((TextView) findViewById(R.id.lblSoluong)).setText("Số lượng: " + quantity);
		((TextView) findViewById(R.id.lblTongVcoin)).setText("Thanh toán: " + EbankUtils.formatAmountWithUnit((long) vcoin, " Vcoin"));
		((Button) findViewById(R.id.btnXacnhan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap posts a new check; the answer comes back to onResponse under code 99.
				new ApiRequestTask(BuyCardConfirmActivity.this, PaymentRequests.checkOdpRequest(vcoin), 99,
						BuyCardConfirmActivity.this, 1, rootView).execute(new String[] { "/odp/check" });
			}
		});
	}

	@Override
	public final void onResponse(int code, String data) {
		try {
			JSONObject json = new JSONObject(data);
			// Both ResponseCode and Description must be present; if either is missing,
			// JSONException skips every branch and nothing is shown.
			long responseCode = json.getLong("ResponseCode");
			String description = json.getString("Description");
			switch (code) {
			case 99:
				// For codes 30 and -306 a one-time code is needed: the order JSON goes to the ODP
				// screen with key 6, and this screen closes.
				if (responseCode == 30 || responseCode == -306) {
					MainActivity.odpNavigator.handlePayment(orderJson, 6);
					finish();
				} else if (responseCode == 32) {
					// For code 32 the order is posted directly. The path comes from the order's
					// own pathname field, which is "/card/buy" for bodies from buyCardRequest.
					// Code 6 routes the answer to the case below.
					new ApiRequestTask(this, orderJson, 6, this, 1, rootView)
							.execute(new String[] { EbankUtils.getPathnameFromJson(orderJson) });
				} else {
					EbankUtils.showNoteDialog(this, description);
				}
				break;
			case 6:
				// A positive ResponseCode means the cards were bought; zero or negative shows
				// Description as a note.
				if (responseCode > 0) {
					// On success Description is the JSON array of the bought cards.
					new JSONArray(description);
					MainActivity.application.refreshSession(this);
					Intent history = new Intent(this, HistoryActivity.class);
					// History receives the raw card array plus the same amount, name and type
					// extras this screen was opened with.
					history.putExtra(EbankUtils.arraysCardKey, description);
					history.putExtra(EbankUtils.amountKey, amount);
					history.putExtra(EbankUtils.categoryNameKey, categoryName);
					history.putExtra(EbankUtils.cardTypeKey, typeCard);
					startActivity(history);
					finish();
				} else {
					EbankUtils.showNoteDialog(this, description);
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return false;
	}
}
