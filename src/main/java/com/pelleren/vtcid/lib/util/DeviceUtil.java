/*
 * Static helpers for the library's screens: timestamps and amount formatting, device and network
 * queries, launching system settings, hiding the keyboard, logging purchases to Facebook and
 * Google Analytics, and username checks. The helpers that touch UI or analytics catch their
 * exceptions, so a failure there returns quietly to the caller.
 */
package com.pelleren.vtcid.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.facebook.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.VTCid;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceUtil {
	
	public static String getTimestamp() {
		Calendar calendar = Calendar.getInstance();
		// Local time as twelve digits, two each for year, month, day, hour, minute and second; a
		// new formatter is built on each call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		return dateFormat.format(calendar.getTime());
	}
	
	public static String formatAmount(long amount, String inWords) {
		// Groups thousands with dots: 1234567 becomes "1,234,567" and then "1.234.567", and with
		// inWords "x" the result is "1.234.567 (x)"; an empty inWords leaves only the number.
		String s = NumberFormat.getIntegerInstance(Locale.US).format(amount).replace(",", ".");
		if(!inWords.equals(""))
			s = s + " (" + inWords + ")";
		return s;
	}
	
	public static String getDeviceId(Context context) {
		TelephonyManager localTelephonyManager;
		localTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Requires the phone-state permission to be granted to the app.
		return localTelephonyManager.getDeviceId();
	}
	
	public static String shiftChars(String s, int shift) {
		String string = "";
		char[] chars  = s.toCharArray();
		int i = 0;
		while(i < chars.length) {
			int idx = i + 1;
			// Each char is lowered by shift with 16-bit wraparound, so "bcd" with shift 1 gives
			// "abc", and a negative shift moves characters up.
			chars[i] -= shift;
			string = new StringBuilder(String.valueOf(string)).append(chars[i]).toString();
			i = idx;
		}
		return string;
	}
	
	public static void openWifiSettings(Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Opens the Wi-Fi settings screen through an explicit component; if that component
			// cannot be started, the exception is caught and nothing happens.
			final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
			intent.setComponent(cn);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch(Exception e) {
		}
		return;
	}
	
	public static void dismissDialog(Dialog dialog) {
		try {
			dialog.dismiss();
		} catch(Exception e) {
		}
		return;
	}
	
	public static void logPurchaseEvent(AppEventsLogger logger, int vcoinPaid, String orderId, String paymentCode) {
		try {
			Bundle params = new Bundle();
			params.putString("Name", orderId);
			params.putString("Type", paymentCode);
			// The Facebook logger is optional, but the Google Analytics hit is always attempted;
			// if VTCid.analyticsTracker is null, the exception is caught and nothing more is
			// logged.
			if(logger != null) {
				// The amount is logged as vcoinPaid in Vietnamese dong, with orderId and
				// paymentCode as event parameters.
				logger.logPurchase(BigDecimal.valueOf(vcoinPaid), Currency.getInstance("VND"), params);
			}
			// send api google
			VTCid.analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Payment").setAction(paymentCode)
					.setLabel("Tiền nạp").setValue(vcoinPaid).build());
		} catch (Exception e){
		}
	}
	
	public static boolean isPackageInstalled(Activity activity, String packageName) {
		boolean status = true;
		PackageManager packageManager = activity.getPackageManager();
		try {
			// Only the thrown NameNotFoundException matters; the returned package info is
			// discarded.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException ex) {
			status = false;
		}
		return status;
	}
	
	public static boolean containsInvalidChars(String username) {
		boolean matchSpace = false;
    	if(username.indexOf(' ') >= 0) {
    		matchSpace = true;
    	}
		// Matches any character other than a letter, digit, dot or underscore, so a space is also
		// caught here; "john_doe.1" passes and "john-doe" is flagged.
		Pattern pattern = Pattern.compile("[^a-z0-9\\._]", Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(username);
	    boolean matchInvalidChars = matcher.find();
	    return (matchSpace || matchInvalidChars);
	}
	
	public static boolean matchesRegex(String text, String regex) {
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(text);
	    // matches() requires the whole text to fit the regex, unlike find(), and letter case is
	    // ignored.
	    return matcher.matches();
	}

	public static String getLocalIpAddress() { 
	    try { 
	        for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) { 
	        	NetworkInterface intf = en.nextElement(); 
	            for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) { 
	        	    InetAddress inetAddress = enumIpAddr.nextElement(); 
	                // Returns the first non-loopback IPv4 address in interface enumeration order,
	                // so with several interfaces the result depends on that order; IPv6 addresses
	                // are skipped.
	                if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
	                    String ipAddress = inetAddress.getHostAddress(); 
	                    Log.i("UTIL", "***** IP=" + ipAddress); 
	                    return ipAddress; 
	                } 
	            } 
	        } 
	    } catch(SocketException ex) { 
	        Log.e("UTIL", ex.toString());
	    } 
	    // Null when no address qualifies or the interfaces cannot be listed.
	    return null; 
	}
	
	public static BigInteger toBigInteger(String number) {
        // Throws NumberFormatException for text that is not a decimal integer.
        return new BigInteger(number);
    }
	
	public static boolean isNetworkAvailable(Context activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting also counts as available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	public static void hideKeyboard(Activity activity) {
		try {
	     	InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	     	// getCurrentFocus() is null when no view has focus; the resulting exception is caught
	     	// and printed.
	     	imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		    e.printStackTrace();
	    }
	}
	
	public static boolean isValidUsername(String username) {
		boolean valid 	  = false;
		int length 		  = username.length();    		
		// The length must be between 4 and 16 inclusive.
		boolean hasMinLen = length >= 4;
		boolean hasMaxLen = length <= 16;
		boolean noSpaces  = username.indexOf(' ') < 0;
		// first character must not be a digit; only checked once the length is known to be valid
		if(hasMinLen && hasMaxLen && noSpaces && !Character.isDigit(username.charAt(0))) {
			// The last character must not be '_' or '.', so "user_1" passes and "user_" fails;
			// other characters are not checked here.
			String lastChar = username.substring((length - 1), length);
			if(!lastChar.equals("_") && !lastChar.equals(".")) {
				valid = true;
			} else {
				valid = false;
			}
		}
		
		return valid;
	}
}
