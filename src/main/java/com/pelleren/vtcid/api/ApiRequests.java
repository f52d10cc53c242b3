/*
 * Builds JSON request bodies for a numbered-command account and payment API and for a few requests
 * keyed by a service name. It also holds the helpers those builders rely on: HMAC-SHA1 signing,
 * MD5 hex digests, Triple-DES encryption, a blocking HTTP GET, recursive file deletion and message
 * dialogs. Each builder makes a fresh JSONObject and fills fixed and caller-supplied fields. Many
 * then add a signature, which is the HMAC of selected field values joined with no separators,
 * keyed with the caller's secret. JSON and signing exceptions are printed and swallowed, so the
 * returned string can lack the signature. Builders share no state; several read VTCid.appVersion
 * and VTCid.environment.
 */
package com.pelleren.vtcid.api;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.Base64Encoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests {

	public ApiRequests() {
	}

	// Shows the message in a dialog whose close button only dismisses it
	public ApiRequests(Context context, String message) {
		MessageDialogView messageView = new MessageDialogView(context);
        Dialog dialog = UiFactory.createDialogFrame(context, messageView.root);
        // Html.fromHtml turns markup in the message into styled text, so tags such as <b> show as
        // formatting and a literal '<' may be read as the start of a tag.
        messageView.messageView.setText(Html.fromHtml(message));
        messageView.closeButton.setOnClickListener(new DismissListener(this, dialog));
        // The dialog is shown as part of construction, so creating this object is what displays
        // it; like any Android dialog, this has to happen on the UI thread.
        dialog.show();
	}

	//String REQUEST: cac ham tao chuoi request
	public static String createConfigRequest() {
		// Command 26 request, with version 1 and no signature. partner_id is filled from
		// VTCid.appVersion and env from VTCid.environment, so both must be set before this is
		// called.
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", VTCid.appVersion);
            blob.put("command", 26);
            blob.put("os", "android");
            blob.put("version", 1);// Request verion
            blob.put("env", VTCid.environment);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}
	
	/**
	 * Login request with command 0 and version 2. The password is never sent as given: it is
	 * replaced by an MD5 hex digest, and that digest is also part of the signed string.
	 */
	public static String createLoginRequest(String os, String partnerId,
			int command, String username, String pass, String salt, int version, int env, String secretKey) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", os);
		    blob.put("partner_id", partnerId);
		    blob.put("command", 0);
		    blob.put("username", username);
		    // The digest input is username, password and salt joined directly; for "u", "pw", "s"
		    // it hashes "upws". The salt is also sent in clear so the receiver can rebuild the
		    // same digest.
		    String md5Password = md5Hex(username + pass + salt);
		    blob.put("password", md5Password);
		    blob.put("salt", salt);
		    blob.put("version", 2);
		    blob.put("env", env);
		    try {
		    	// The signed string is partner, 0, username, digest, salt, 2, env and os in that
		    	// order. For partner "p", username "u", salt "s", env 1 and os "android" it reads
		    	// "p0u" + digest + "s21android". Reordering any term changes the signature.
		    	String signature = hmacSha1Sign(partnerId+0+username+md5Password+salt+2+env+os,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 1 request at version 1, carrying username and password as given rather than hashed,
	 * unlike the login request.
	 */
	public static String createCommand1Request(String os, String partnerId,
			int command, int version, String username, String password, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", os);
		    blob.put("partner_id", partnerId);
		    blob.put("command", 1);
		    blob.put("version", 1);
		    blob.put("username", username);
		    blob.put("password", password);
		    blob.put("env", env);
		    try {
		    	// The order here is partner, command 1, os, version 1, username, password, env.
		    	// For partner "p", os "android", username "u", password "x" and env 0 the string
		    	// is "p1android1ux0".
		    	String signature = hmacSha1Sign(partnerId+1+os+1+username+password+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	//create request lay thong tin game
	public static String createGameInfoRequest(String packageName) {
		// Request keyed by "servicename" instead of a command number; it carries only os, the
		// service name and the package, with no partner, version or signature.
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", "android");
		    blob.put("servicename", "GetGameInfo");
		    blob.put("package", packageName);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 24 request with only the common header fields: partner, command, os, version 1 and
	 * env.
	 */
	public static String createCommand24Request(String partnerId, int command,
			String os, int version, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 24);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 29 request for an account id. It carries an empty signature field rather than a
	 * computed one.
	 */
	public static String createCommand29Request(String partnerId, int command,
			String os, int version, int accountId, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 29);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);
		    blob.put("account_id", accountId);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 48 request for an account, with service_id written as 8.
	 */
	public static String createCommand48Request(String partnerId, int command,
			String os, int version, int accountId, int serviceType, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 48);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);
		    blob.put("account_id", accountId);
		    blob.put("service_id", 8);
		    blob.put("signature", "");
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}
	
	/**
	 * Command 55 request whose partner and env come from VTCid, the same way as the command 26
	 * builder, plus an empty signature field.
	 */
	public static String createCommand55Request() {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", VTCid.appVersion);
            blob.put("command", 55);
            blob.put("os", "android");
            blob.put("version", 1);
            blob.put("env", VTCid.environment);
            blob.put("signature", "");
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 18 request moving vcoin between two account ids with an OTP, signed with the secret
	 * key.
	 */
	public static String createCommand18Request(String partnerId,
			int command, String os, int version, int accountId, int accountId_pay,
			int vcoin, String otp, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 18);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", accountId);
		    blob.put("account_id_pay", accountId_pay);
		    blob.put("vcoin", vcoin);
		    blob.put("otp", otp);
	        blob.put("env", env);
	        try {
	        	// The numeric fields are appended as decimal text with no separator. With partner
	        	// "p", os "android", accountId 5, accountId_pay 6, vcoin 100, otp "123" and env 0
	        	// the signed string is "p18android156100123" + "0". Adjacent numbers run together,
	        	// so the receiver must rebuild the string field by field in this same order.
	        	String signature = hmacSha1Sign(partnerId+18+os+1+accountId+accountId_pay+vcoin+otp+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 49 request: like command 48, with service_id 8, but it also carries an OTP.
	 */
	public static String createCommand49Request(String partnerId, int command,
			String os, int version, int accountId, int serviceType, String otp, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 49);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);
		    blob.put("account_id", accountId);
		    blob.put("service_id", 8);
		    blob.put("otp", otp);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 38 request identifying the user by account id, access token and username, with no
	 * signature field.
	 */
	public static String createCommand38Request(String partnerId, 
			int command, String os, int version, 
			int env, int account_id, 
			String access_token, String username) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 38);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);    
		    blob.put("account_id", account_id);
		    blob.put("accesstoken", access_token);
		    blob.put("username", username);
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 37 request: the command 38 fields plus a vcoin amount.
	 */
	public static String createCommand37Request(String partnerId, int command,
			String os, int version, int env, int account_id,
			String access_token, String username, int vcoin) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 37);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);    
		    blob.put("account_id", account_id);
		    blob.put("accesstoken", access_token);
		    blob.put("username", username);
		    blob.put("vcoin", vcoin);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 11 request for one account, signed.
	 */
	public static String createCommand11Request(String partnerId,
			int command, String os, int version, int accountId,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 11);
		    blob.put("os", os);
		    blob.put("version", 1);    
		    blob.put("account_id", accountId);
		    blob.put("env", env);
	        try {
	        	// For partner "p", os "android", accountId 42 and env 0 the signed string is
	        	// "p11android1420": the command 11 and version 1 sit between partner and account.
	        	String signature = hmacSha1Sign(partnerId+11+os+1+accountId+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 10 request carrying account id, OTP and a status field written as 1.
	 */
	public static String createCommand10Request(String partnerId,
			int command, String os, int version, int accountId, String otp,
			int status, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 10);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", accountId);
		    blob.put("otp", otp);
		    blob.put("status", 1);
		    blob.put("env", env);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 44 request carrying account id and OTP.
	 */
	public static String createCommand44Request(String partnerId,
			int command, String os, int version, int accountId, String otp,
			int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 44);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);
		    blob.put("account_id", accountId);
		    blob.put("otp", otp);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 8 request at version 2 with is_otp written as 1. Both fixed values also appear in
	 * the signed string.
	 */
	public static String createCommand8Request(String partnerId, int command,
			String os, int version, int accountId, String otp, int isOtp,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 8);
		    blob.put("os", os);
		    blob.put("version", 2);
		    blob.put("account_id", accountId);
		    blob.put("otp", otp);
		    blob.put("is_otp", 1);
		    blob.put("env", env);
	        try {
	        	// The order is partner, 8, os, 2, account, otp, 1, env. For partner "p", os
	        	// "android", account 7, otp "999" and env 0 this gives "p8android279991" + "0".
	        	String signature = hmacSha1Sign(partnerId+8+os+2+accountId+otp+1+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 52 request carrying an amount as a long, so values past the int range are kept in
	 * the JSON number.
	 */
	public static String createCommand52Request(String partnerId, 
			int command, String os, int version, int accountId, 
			String access_token, long amount, String userName, String otp, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 52);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);  
		    blob.put("account_id", accountId);
		    blob.put("accesstoken", access_token);
		    blob.put("amount", amount);
		    blob.put("username", userName);
		    blob.put("otp", otp);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 9 request pairing an account id and username with a user number.
	 */
	public static String createCommand9Request(String partnerId,
			int command, String os, int version, int account_id, String username,
			String user_number, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 9);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", account_id);    
		    blob.put("username", username);    
		    blob.put("usernumber", user_number);
		    blob.put("env", env);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 47 request carrying account id, OTP and user number.
	 */
	public static String createCommand47Request(String partnerId, int command,
			String os, int version, int accountId, String otp, String userNumber, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 47);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);   
		    blob.put("account_id", accountId); 
		    blob.put("otp", otp);   
		    blob.put("usernumber", userNumber);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

		/**
		 * Command 25 card request. The signature is taken from the caller and written unchanged,
		 * so the caller must have computed it beforehand.
		 */
		public static String createCommand25Request(String partnerId, 
				int command, String os, int version, int env, String card_type, 
				String card_code, String card_serial, String account_name, 
				int account_id, String game_token, String access_token, String signature) {
			JSONObject blob = new JSONObject();
			try
	        {
			    blob.put("partner_id", partnerId);
			    blob.put("command", 25);
			    blob.put("os", os);
			    blob.put("version", 1);
			    blob.put("env", env); 
			    blob.put("card_type", card_type);
			    blob.put("card_code", card_code);
			    blob.put("card_serial", card_serial);
			    blob.put("account_name", account_name);
			    blob.put("account_id", account_id);
			    blob.put("game_token", game_token);
			    blob.put("access_token", access_token);
			    blob.put("signature", signature);
	        }
	        catch (JSONException e) 
	        {
	        	e.printStackTrace();
	        }
	        return blob.toString();
		}

		/**
		 * Command 46 request with the same fields as command 47.
		 */
		public static String createCommand46Request(String partnerId, int command,
				String os, int version, int accountId, String otp, String userNumber, int env) {
			JSONObject blob = new JSONObject();
			try
	        {
			    blob.put("partner_id", partnerId);
			    blob.put("command", 46);
			    blob.put("os", os);
			    blob.put("version", 1);
			    blob.put("env", env);  
			    blob.put("account_id", accountId);
			    blob.put("otp", otp); 
			    blob.put("usernumber", userNumber);
			    blob.put("signature", "");
	        }
	        catch (JSONException e) 
	        {
	        	e.printStackTrace();
	        }
	        return blob.toString();
		}

	/**
	 * Command 50 request carrying a receipt and uuid. As with command 25, the signature is
	 * supplied by the caller rather than computed here.
	 */
	public static String createCommand50Request(String partnerId, 
			int command, String os, int version, int env, String username, 
			String access_token, String uuid, String receipt, String game_token, int accountId,
			String signature) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 50);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env); 
		    blob.put("username", username);
		    blob.put("accesstoken", access_token);
		    blob.put("uuid", uuid);
		    blob.put("receipt", receipt);
		    blob.put("game_token", game_token);
		    blob.put("account_id", accountId);
		    blob.put("signature", signature);
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 19 request linking an associate account between two account ids, signed.
	 */
	public static String createCommand19Request(String partnerId,
			int command, String os, int version, String username, int accountId,
			int accountId_pay, String account, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 19);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("username", username);
		    blob.put("account_id", accountId);
		    blob.put("account_id_pay", accountId_pay);
		    blob.put("associateaccount", account);
	        blob.put("env", env);
	        try {
	        	// The username comes before both account ids, and the associate account comes
	        	// after them. For partner "p", os "android", username "u", ids 1 and 2, account
	        	// "a" and env 0 the string is "p19android1u12a0".
	        	String signature = hmacSha1Sign(partnerId+19+os+1+username+accountId+accountId_pay+account+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 17 request for a quantity, signed over partner, 17, os, 1, quantity and env.
	 */
	public static String createCommand17Request(String partnerId, 
			int command, String os, int version, int quantity,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 17);
		    blob.put("os", os);
		    blob.put("version", 1); 
		    blob.put("quantity", quantity);
	        blob.put("env", env);
	        try {
	        	String signature = hmacSha1Sign(partnerId+17+os+1+quantity+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 16 request that sends the security code under the "password" key, signed.
	 */
	public static String createCommand16Request(String partnerId,
			int command, String os, int version, String username, String security_code,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 16);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("username", username);
		    blob.put("password", security_code);
	        blob.put("env", env);
	        try {
	        	// The security code enters the signed string right after the username, matching
	        	// its position in the JSON.
	        	String signature = hmacSha1Sign(partnerId+16+os+1+username+security_code+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 20 request that sends the account under the "username" key, signed over partner, 20,
	 * os, 1, account and env.
	 */
	public static String createCommand20Request(String partnerId, int command, String os, 
			int version, String account, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 20);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("username", account);    
		    blob.put("env", env);
	        try {
	        	String signature = hmacSha1Sign(partnerId+20+os+1+account+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}
	
	//create request lay access token
	public static String createAccessTokenRequest(String clientId, String code) {
		// Service-name request that exchanges a client id and code; it has no signature or partner
		// field.
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", "android");
		    blob.put("servicename", "GetAccessToken");
		    blob.put("clientId", clientId);
		    blob.put("code", code);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}
	
	//create request lay payment link
	public static String createPaymentLinkRequest(String serviceId, String accountId,
			String account, String access_token) {
		// Service-name request that takes its publisherId from VTCid.appVersion, so that value
		// must be set first; accountId is sent as a string here, not a number.
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", "android");
		    blob.put("servicename", "GetPaymentLink");
		    blob.put("serviceId", serviceId);
		    blob.put("publisherId", VTCid.appVersion);
		    blob.put("accountId", accountId);
		    blob.put("account", account);
		    blob.put("accessToken", access_token);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}
	
	//create request lay user info
	public static String createUserInfoRequest(String access_token) {
		// Service-name request carrying only an access token.
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("os", "android");
		    blob.put("servicename", "GetUserInfo");
		    blob.put("accessToken", access_token);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 5 request with version 1, signed with the secret key.
	 */
	public static String createCommand5Request(String partnerId, int command,
			String os, int version, String username, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", partnerId);
            blob.put("command", 5);
            blob.put("os", os);
            blob.put("version", 1);// Request verion
            blob.put("password", username);
            blob.put("env", env);
            try {
            	// For partner "p", os "android", username "u" and env 0 the signed string is
            	// "p5android1u0".
            	String signature = hmacSha1Sign(partnerId+5+os+1+username+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	/**
	 * Command 6 request. securetype, passwordEncrypt and securecode are written to the JSON but
	 * are not part of the signed string.
	 */
	public static String createCommand6Request(String partnerId, int command,
			String os, int version, String username, String password,
			int securetype, String passwordEncrypt, String securecode,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", partnerId);
            blob.put("command", 6);
            blob.put("os", os);
            blob.put("version", 1);// Request verion
            blob.put("username", username);
            blob.put("password", password);
            blob.put("securetype", securetype);
            blob.put("passwordEncrypt", passwordEncrypt);
            blob.put("securecode", securecode);
            blob.put("env", env);
            try {
            	// The signed terms are partner, 6, os, 1, username, password and env, so for "p",
            	// "android", "u", "x" and env 0 the string is "p6android1ux0".
            	String signature = hmacSha1Sign(partnerId+6+os+1+username+password+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	/**
	 * Command 7 request carrying an email. The email is sent but not signed, so the signature
	 * depends only on partner, 7, os, 1, username and env.
	 */
	public static String createCommand7Request(String partnerId, int command,
			String os, int version, String username, String email,
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", partnerId);
            blob.put("command", 7);
            blob.put("os", os);
            blob.put("version", 1);// Request verion
            blob.put("username", username);
            blob.put("email", email);
            blob.put("env", env);
            try {
            	String signature = hmacSha1Sign(partnerId+7+os+1+username+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	/**
	 * Command 12 request carrying a card serial and code, with both in the signed string after the
	 * username.
	 */
	public static String createCommand12Request(String partnerId, int command,
			String os, int version, String username, String serial,
			String passcard, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", partnerId);
            blob.put("command", 12);
            blob.put("os", os);
            blob.put("version", 1);// Request verion
            blob.put("username", username);
            blob.put("card_serial", serial);
            blob.put("card_code", passcard);
            blob.put("env", env);
            try {
            	String signature = hmacSha1Sign(partnerId+12+os+1+username+serial+passcard+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	/**
	 * Command 13 request: like command 12 but with a card_type field that is sent and left out of
	 * the signed string.
	 */
	public static String createCommand13Request(String partnerId, int command,
			String os, int version, String username, String cardtype,
			String serial, String passcard, String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
			blob.put("partner_id", partnerId);
            blob.put("command", 13);
            blob.put("os", os);
            blob.put("version", 1);// Request verion
            blob.put("username", username);
            blob.put("card_type", cardtype);
            blob.put("card_serial", serial);
            blob.put("card_code", passcard);
            blob.put("env", env);
            try {
            	String signature = hmacSha1Sign(partnerId+13+os+1+username+serial+passcard+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	/**
	 * Command 14 request that sends the wallet under the "username" key after the account id,
	 * signed in that same order.
	 */
	public static String createCommand14Request(String partnerId, int command,
			String os, int version, int accountid, String wallet, 
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 14);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", accountid);
		    blob.put("username", wallet);
	        blob.put("env", env);
	        try {
	        	String signature = hmacSha1Sign(partnerId+14+os+1+accountid+wallet+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 15 request for one account, signed over partner, 15, os, 1, account id and env.
	 */
	public static String createCommand15Request(String partnerId, int command,
			String os, int version, int account_id, 
			String secretKey, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 15);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", account_id);
	        blob.put("env", env);
	        try {
	        	String signature = hmacSha1Sign(partnerId+15+os+1+account_id+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
            catch (SignatureException e) {
            	e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 53 request with the same field set as command 52.
	 */
	public static String createCommand53Request(String partnerId, 
			int command, String os, int version, int accountId, 
			String access_token, long amount, String userName, String otp, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 53);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);  
		    blob.put("account_id", accountId);
		    blob.put("accesstoken", access_token);
		    blob.put("amount", amount);
		    blob.put("username", userName);
		    blob.put("otp", otp);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 51 request carrying account id and access token.
	 */
	public static String createCommand51Request(String partnerId, 
			int command, String os, int version, int accountId, 
			String access_token, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 51);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("env", env);  
		    blob.put("account_id", accountId);
		    blob.put("accesstoken", access_token);
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 21 request carrying account id and access token, with no signature field at all.
	 */
	public static String createCommand21Request(String partnerId, 
			int command, String os, int version, int accountId, 
			String access_token, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 21);
		    blob.put("os", os);
		    blob.put("version", 1);
		    blob.put("account_id", accountId);
		    blob.put("env", env);
		    blob.put("accesstoken", access_token);
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	/**
	 * Command 40 request at version 2, sending the OTP only as its MD5 hex digest.
	 */
	public static String createCommand40Request(String partnerId, 
			int command, String os, int version, String username, 
			String otp, int env) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 40);
		    blob.put("os", os);
		    blob.put("version", 2);
		    blob.put("env", env);  
		    blob.put("username", username);
		    // md5Hex catches only a missing algorithm, so a null otp raises a NullPointerException
		    // that leaves this method uncaught.
		    blob.put("otp", md5Hex(otp));
		    blob.put("signature", "");
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

    /**
     * Walks depth-first: each directory entry is removed before the directory itself, because a
     * non-empty directory cannot be deleted. The first entry that fails to delete makes it return
     * false straight away, leaving later entries and the directory in place.
     */
    public static boolean deleteRecursively(File file) {
            if (file != null && file.isDirectory())
                    for (String path: file.list())
                            if (!deleteRecursively(new File(file, path)))
                                    return false;
            // A plain file, or a directory whose entries are all gone, is removed here, and
            // File.delete reports the outcome.
            return file.delete();
    }
    
    /**
     * Returns the HMAC-SHA1 of the message, keyed with the key's bytes and Base64-encoded by
     * Base64Encoder. Both strings are turned into bytes with the platform default charset.
     */
    public static String hmacSha1Sign(String message, String key)
		    throws java.security.SignatureException {
		    String result;
		    try {
		
		            // get an hmac_sha1 key from the raw key bytes
		            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
		
		            // get an hmac_sha1 Mac instance and initialize with the signing key
		            Mac mac = Mac.getInstance("HmacSHA1");
		            mac.init(signingKey);
		
		            // compute the hmac on input data bytes
		            byte[] rawHmac = mac.doFinal(message.getBytes());
		            
		            
		            // base64-encode the hmac
		            result = Base64Encoder.encode(rawHmac);
		    } catch (Exception e) {
		            // Any failure, including a null message or key, is rethrown as a
		            // SignatureException with the cause's text. Callers in this class catch that
		            // and leave the "signature" field out.
		            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
		    }
		    return result;
    }
    
    // Lowercase hex MD5 digest of the message, or null if MD5 is unavailable
    public static String md5Hex(String message)
    {
    	try
    	{
	    	MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(message.getBytes());
			byte[] resultByte = md.digest();
			// An MD5 digest is 16 bytes and each byte becomes two hex characters, so the builder
			// is sized to 32 chars.
			StringBuilder sb = new StringBuilder(resultByte.length<<1);
	        for (int i=0;i<resultByte.length;i++) {
	            // Masking before the shift keeps the high nibble positive despite Java's signed
	            // bytes. For byte 0xA7 the high part is 0xA0 >> 4 = 10, giving 'a', and the low
	            // part is 7, giving '7'. Character.forDigit returns lowercase letters.
	            sb.append(Character.forDigit((resultByte[i] & 0xf0) >> 4, 16));
	            sb.append(Character.forDigit(resultByte[i] & 0x0f, 16));
	        }
			return sb.toString();
    	}
    	catch (NoSuchAlgorithmException e)
    	{
    		e.printStackTrace();
    		// Returns null only when MD5 is missing. Callers that concatenate the result would
    		// then use the text "null".
    		return null;
    	}
    }

	public static String createCommand54Request(String partnerId,
			int command, String os, int version, String data, int env, String secretKey) {
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", partnerId);
		    blob.put("command", 54);
		    blob.put("os", os);
		    blob.put("version", 1); 
		    blob.put("env", env); 
		    blob.put("data", data);
		   try {
	        	String signature = hmacSha1Sign(partnerId+54+os+1+data+env,
    					secretKey);
		    	blob.put("signature", signature);
			}
           catch (SignatureException e) {
           	e.printStackTrace();
           }
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        }
        return blob.toString();
	}

	// The 3DES key is the key string's chars as bytes, zero-padded or cut to 24 bytes
	public static String tripleDesEncrypt(String data, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher;
		// ECB with PKCS5 padding encrypts each 8-byte block on its own and always adds padding. A
		// 5-byte input yields 8 bytes, and an 8-byte input yields 16.
		cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		byte[] keyBytes = new byte[24];
		// The cast keeps only the low 8 bits of each char, so characters above U+00FF do not map
		// to their UTF-8 bytes.
		for (int i = 0; i < key.length() && i < keyBytes.length; i++)
			keyBytes[i] = (byte) (key.charAt(i));
		SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DESede");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		// The data, unlike the key, is encoded as UTF-8 before encryption.
		byte[] stringBytes = data.getBytes("UTF-8");
		byte[] plainTextBytes = cipher.doFinal(stringBytes);
		
		return Base64Encoder.encode(plainTextBytes);
	}

	/**
	 * Blocking GET that returns the response body as text, or "" when the request or the read
	 * fails. It has to run off the main thread, since Android rejects network calls on the UI
	 * thread.
	 */
	public static String httpGetContent(String url) {
		String content = "";
		InputStream inputStream;
		try {
			HttpParams httpParams = new BasicHttpParams();
			// Both the connect wait and the wait between received packets are capped at 10000 ms.
			// A timeout surfaces as an IOException and yields "".
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();
		} catch (UnsupportedEncodingException e) {
			return content;
		} catch (ClientProtocolException e) {
			return content;
		} catch (IOException e) {
			return content;
		}
		try {
	        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 32);
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        
            // readLine strips "\n", "\r\n" or "\r", and each line is re-appended with "\n". So
            // "a\r\nb" comes back as "a\nb\n", and any non-empty body ends with a newline.
            while ((line = reader.readLine()) != null) {
            	sb.append(line + "\n");
            }
            inputStream.close();
            // content is assigned only after the whole body has been read, so a failure part way
            // through still returns "" and never a partial body.
            content = sb.toString();
		} catch (Exception e) {
			// a failed read yields an empty result
		}
		// The HTTP status code is not examined, so the caller receives whatever body the server
		// sent.
		return content;
	}
	
	/**
	 * Command 56 bank transfer request, with partner and env taken from VTCid.
	 */
	public static String createBankTransferRequest(String TransDate, String IdAccount,
			int Amount, int BankID, String BankAccount, String BankAccountName,
			String BankAccountType, String LoginPassword, String OtpType, String CardHolderDate) {
		String passwordEncode = "";
		try {
			// The password is encrypted only when non-empty. If it is empty, or encryption throws,
			// including a NullPointerException for a null password, the LoginPassword field is
			// sent as "".
			if (LoginPassword.length()>0)
				passwordEncode = ApiRequests.tripleDesEncrypt(LoginPassword, "YOUR_TRIPLE_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The verify value is the MD5 hex of IdAccount, Amount and BankAccount joined directly.
		// For "123", 500 and "9876" that is md5Hex("1235009876").
		String SignVerify = md5Hex(IdAccount+Amount+BankAccount);
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", VTCid.appVersion);
		    blob.put("command", 56);
		    blob.put("os", "android");
		    blob.put("version", 1);// Request verion
		    blob.put("env", VTCid.environment);
		    blob.put("TransDate", TransDate);
		    blob.put("IdAccount", IdAccount);
		    blob.put("Amount", Amount);
		    blob.put("BankID", BankID);       
		    blob.put("BankAccount", BankAccount);
		    blob.put("BankAccountName", BankAccountName);
		    blob.put("BankAccountType", BankAccountType);
		    blob.put("LoginPassword", passwordEncode);
		    blob.put("OtpType", OtpType);
		    blob.put("SignVerify", SignVerify);
		    blob.put("CardHolderDate", CardHolderDate);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}
	
	/**
	 * Command 57 confirmation of a bank transfer. It is signed over a different set of fields than
	 * the command 56 request.
	 */
	public static String createBankTransferConfirmRequest(String TransDate, String MerchantTransCode,
			int Amount, int BankID, String TransactionsTempID, String BankAccount, String BankAccountName,
			String BankAccountType, String LoginPassword, String authenpasscode, String TypeAuthen, String BankAccountID) {
		// Here the verify input is TransDate, Amount and BankAccount, so the transfer's date
		// string must match exactly what the receiver uses.
		String SignVerify = md5Hex(TransDate+Amount+BankAccount);
		String passwordEncode = "";
		String authenEncode = "";
		try {
			if (LoginPassword.length()>0)
				passwordEncode = ApiRequests.tripleDesEncrypt(LoginPassword, "YOUR_TRIPLE_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The authentication passcode is encrypted in its own try block, so a failure on the
		// password does not stop this one. Each field that fails or is empty is sent as "".
		try {
			if (authenpasscode.length()>0)
				authenEncode = ApiRequests.tripleDesEncrypt(authenpasscode, "YOUR_TRIPLE_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JSONObject blob = new JSONObject();
		try
        {
		    blob.put("partner_id", VTCid.appVersion);
		    blob.put("command", 57);
		    blob.put("os", "android");
		    blob.put("version", 1);// Request verion
		    blob.put("env", VTCid.environment);
		    blob.put("TransDate", TransDate);
		    blob.put("MerchantTransCode", MerchantTransCode);
		    blob.put("Amount", Amount);
		    blob.put("BankID", BankID);       
		    blob.put("TransactionsTempID", TransactionsTempID);
		    blob.put("BankAccount", BankAccount);
		    blob.put("BankAccountName", BankAccountName);
		    blob.put("BankAccountType", BankAccountType);
		    blob.put("LoginPassword", passwordEncode);
		    blob.put("AuthenPass", authenEncode);
		    blob.put("TypeAuthen", TypeAuthen);
		    blob.put("BankAccountID", BankAccountID);
		    blob.put("SignVerify", SignVerify);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        }
        return blob.toString();
        
	}

	// Shows the message in a dialog whose close button also finishes the activity
	public static void showMessageDialog(Context context, String message) {
		MessageDialogView messageView = new MessageDialogView(context);
        Dialog dialog = UiFactory.createDialogFrame(context, messageView.root);
        messageView.messageView.setText(Html.fromHtml(message));
        // Unlike the constructor's dialog, this listener is given the context, so closing can also
        // end the activity that the context belongs to.
        messageView.closeButton.setOnClickListener(new DismissAndFinishListener(dialog, context));
        
        dialog.show();
	}
}
