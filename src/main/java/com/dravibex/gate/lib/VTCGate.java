/*
 * Builds JSON request strings for the gate service and runs each one on its own task, which
 * receives the given IVTCGate listener. The instance from getInstance holds no fields. The
 * environment type lives in the static env, which stays 0 until initWithAppID sets it, and only
 * getApps sends it, in its type field. String inputs are escaped for backslashes and quotes before
 * being put inside quoted values, while numbers are inserted as they are.
 */
package com.dravibex.gate.lib;

import com.dravibex.gate.lib.task.AddTokenTask;
import com.dravibex.gate.lib.task.GetAppsTask;
import com.dravibex.gate.lib.task.GetNewsTask;
import com.dravibex.gate.lib.task.GetSmsContentTask;
import com.dravibex.gate.lib.task.GetVersionTask;

public class VTCGate {

	public static String msgConnect = "Error Connection";
	public static String msgData = "Error Data";

	public final static int GET_APPS = 1;
	public final static int GET_NEWS = 2;
	public final static int GET_SMS_CONTENT = 3;
	public final static int GET_VERSION = 4;
	public final static int GET_ADD_TOKEN = 5;

	public final static int ENV_LIVE = 1;
	public final static int ENV_SANDBOX = 2;

	public static int env = 0;

	private static VTCGate instance = null;

	public static VTCGate getInstance() {
		// Created on the first call and reused after that.
		if (instance == null)
			instance = new VTCGate();
		return instance;
	}

	public static void initWithAppID(int envType) {
		env = envType;
	}

	// Escapes characters that would break out of a JSON string value
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslash added before each quote is not doubled
		// again: a"b becomes a\"b, and a\b becomes a\\b. A null input stays null, and
		// concatenation then writes the text null inside the quotes.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public void getApps(String partnerId, IVTCGate listener) {

		// With env 1 and partner p1 this gives
		// {"servicename":"GetApps","type":1,"os":"android","partnerid":"p1"}.
		String param = "{\"servicename\":\"GetApps\",\"type\":" + env + ",\"os\":\"" + "android" + "\",\"partnerid\":\"" + escapeJson(partnerId) + "\"}";
		

		GetAppsTask task = new GetAppsTask(listener);
		task.execute(param);
	}

	public void getNews(int pagesNo, int offset, IVTCGate listener) {

		// Page number and offset are ints written unquoted, so they need no escaping.
		String param = "{\"servicename\":\"GetNews\",\"os\":\"" + "android"
				+ "\",\"pageno\":" + pagesNo + ",\"offset\":" + offset + "}";

		GetNewsTask task = new GetNewsTask(listener);
		task.execute(param);
	}

	public void getSmsContent(IVTCGate listener) {

		String param = "{\"servicename\":\"GetSMSContent\",\"os\":\""
				+ "android" + "\"}";

		GetSmsContentTask task = new GetSmsContentTask(listener);
		task.execute(param);
	}

	public void getVersion(IVTCGate listener) {

		String param = "{\"servicename\":\"GetVersion\",\"os\":\""
				+ "android" + "\"}";

		GetVersionTask task = new GetVersionTask(listener);
		task.execute(param);
	}

	public void getAddToken(int productId, String token, IVTCGate listener) {

		// The token is the only escaped value; the space after the comma is valid JSON.
		String param = "{\"servicename\":\"AddToken\",\"os\":\"" + "android"
				+ "\",\"productId\":" + productId + ", \"token\":\"" + escapeJson(token)
				+ "\"}";

		AddTokenTask task = new AddTokenTask(listener);
		task.execute(param);
	}
}
