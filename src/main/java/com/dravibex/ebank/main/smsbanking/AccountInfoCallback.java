package com.dravibex.ebank.main.smsbanking;

import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the account info view from the profile response, request code 50; other codes are ignored.
 */
public final class AccountInfoCallback implements ResponseListener {
	final AccountInfoView accountInfo;

	public AccountInfoCallback(AccountInfoView accountInfo) {
		this.accountInfo = accountInfo;
	}

	@Override
	public final void onResponse(int requestCode, String jsonStr) {
		switch (requestCode) {
		// profile response
		case 50:
			// Any missing key throws JSONException, which is only printed, so the views set before
			// it keep their new text and the rest keep their old text.
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String birthDay = jsonObject.getString("BirthDay");
				String vcoinPayment = jsonObject.getString("VcoinPayment");
				String email = jsonObject.getString("Email");

				// email view, masked after the first 3 characters
				if (email.equals("")) {
					accountInfo.emailText.setText("");
				} else {
					String start = "";
					String center = "*****";

					int pos = email.indexOf('@');
					// Without '@' the whole text is the name part.
					if (pos < 0) {
						pos = email.length();
					}

					// At most the first 3 characters of the name part stay visible.
					start = email.subSequence(0, Math.min(3, pos)) + center;
					email = start + email.substring(pos);
					accountInfo.emailText.setText(email);
				}

				// get mobile from response
				accountInfo.mobile = jsonObject.getString("Mobile");

				// Gender view
				String gender = jsonObject.getString("Gender");
				// Only "0" maps to "Nam"; any other value, including an empty one, shows "Nữ".
				if (gender.equals("0")) {
					accountInfo.genderText.setText("Nam");
				} else {
					accountInfo.genderText.setText("Nữ");
				}

				// convert mobile to 0 from 84
				if (accountInfo.mobile.length() > 0
						&& accountInfo.mobile.substring(0, 2).equals("84")) {
					// Rewrites a leading "84" as "0", so "84912345678" becomes "0912345678".
					accountInfo.mobile = "0"
							+ accountInfo.mobile.substring(2, accountInfo.mobile
									.length());
				}

				// mobile view, masked except the last 3 digits
				if (accountInfo.mobile.length() == 11) {
					// An 11-digit number shows 8 stars plus its last 3 digits; any other length
					// leaves the view unchanged.
					accountInfo.phoneText.setText("********"
							+ accountInfo.mobile.subSequence(8, 11));
				} else if (accountInfo.mobile.length() == 10) {
					accountInfo.phoneText.setText("*******"
							+ accountInfo.mobile.subSequence(7, 10));
				}

				// birth day view
				accountInfo.birthdayText.setText(birthDay);
				// vcoin payment view
				accountInfo.vcoinText.setText(vcoinPayment);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		}
	}
}
