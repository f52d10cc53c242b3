package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.EbankUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON bodies of the older screens' requests; "pathname" names the server path, as in
 * PaymentRequests. Type 2 asks for the payment services of the account.
 */
public final class RequestBuilder {

	public static String build(int type, String account, String accessToken) {
		JSONObject json = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null account or token
			// leaves that field out.
			json.put("account_name", account);
			json.put("access_token", accessToken);
			json.put("type", type);
			// The server path travels inside the body under EbankUtils.pathname.
			json.put(EbankUtils.pathname, "/payment/items");
		} catch (JSONException e) {
		}
		return json.toString();
	}

	/** Pays vcoin for one service, topping up toAccount. */
	public static String pay(String account, String accessToken, String serviceCode, String toAccount, int vcoin) {
		JSONObject json = new JSONObject();
		try {
			json.put("account_name", account);
			json.put("access_token", accessToken);
			json.put("service_code", serviceCode);
			json.put("to_account", toAccount);
			// vcoin is sent as a JSON number.
			json.put("vcoin", vcoin);
			json.put(EbankUtils.pathname, "/payment/pay");
		} catch (JSONException e) {
		}
		return json.toString();
	}
}
