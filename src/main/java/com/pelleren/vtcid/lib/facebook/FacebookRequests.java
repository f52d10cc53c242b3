/*
 * Builds JSON request bodies for account lookups and Facebook-linked accounts, returning them as
 * strings for the caller to send. checkAccountExist and createNewFacebook sign the concatenation
 * of their fields with ApiRequests.hmacSha1Sign, keyed by appSecret. checkActiveFacebook instead
 * sends VTCid.appKey as its signature. JSON and signing errors are printed and swallowed, so such
 * an error still yields a string, possibly with fields missing.
 */
package com.pelleren.vtcid.lib.facebook;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.DeviceUtil;

import java.security.SignatureException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookRequests {

	/**
	 * Copied once when the class loads; later changes to VTCid's fields, such as
	 * ServerConfigTask's pick, do not reach these.
	 */
	public static String host = VTCid.configKeyOne;
	public static int port = VTCid.configIntOne;

	public static String checkAccountExist(String partnerCode, int command, String os, int version, String account,
			String appSecret, int env) {
		JSONObject requestObj = new JSONObject();
		// Stays empty if signing fails, and the empty value is still sent.
		String signature = "";
		try {
			requestObj.put("partner_id", partnerCode);
			requestObj.put("command", command);
			requestObj.put("os", os);
			requestObj.put("version", version);
			requestObj.put("username", account);
			try {
				// env is signed even though it is put after the signature; e.g. "P", 1, "android",
				// 2, "u", 0 are signed as "P1android2u0".
				signature = ApiRequests.hmacSha1Sign(partnerCode + command + os + version + account + env, appSecret);
			} catch (SignatureException e) {
				e.printStackTrace();
			}
			requestObj.put("signature", signature);
			requestObj.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObj.toString();

	}

	public static String checkActiveFacebook(String partnerCode, int command, String os, int version, int partnerId,
			String partnerAccountId, String partnerAccount, String accessToken, String appSecret, int env) {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("partner_id", partnerCode);
			requestObj.put("command", command);
			requestObj.put("os", os);
			requestObj.put("version", version);
			requestObj.put("partner", partnerId);
			requestObj.put("partner_account_id", DeviceUtil.toBigInteger(partnerAccountId));
			requestObj.put("partner_account", partnerAccount);
			requestObj.put("fb_token", accessToken);
			requestObj.put("signature", VTCid.appKey);
			requestObj.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObj.toString();
	}

	public static String createNewFacebook(String partnerCode, int command, String os, int version, String account,
			int partnerId, String partnerAccountUsername, long partnerAccountId, String appSecret, int env) {
		JSONObject requestObj = new JSONObject();
		String signature = "";
		try {
			requestObj.put("partner_id", partnerCode);
			requestObj.put("command", command);
			requestObj.put("os", os);
			requestObj.put("version", version);
			requestObj.put("username", account);
			requestObj.put("partner", partnerId);
			requestObj.put("partner_account", partnerAccountUsername);
			requestObj.put("partner_account_id", partnerAccountId);
			try {
				// Fields are joined in this order with no separator, with partnerAccountId in
				// decimal, so the signed text depends on this exact order.
				signature = ApiRequests.hmacSha1Sign(partnerCode + command + os + version + account + partnerId
						+ partnerAccountUsername + partnerAccountId + env, appSecret);
			} catch (SignatureException e) {
				e.printStackTrace();
			}
			requestObj.put("signature", signature);
			requestObj.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestObj.toString();
	}
}
