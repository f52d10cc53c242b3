/*
 * Turns an incoming SMS broadcast into messages and, for any whose sender address contains one of
 * two fixed strings, copies a six-digit code into the static otpField that ServiceOtpScreen sets.
 * It then nulls the field, so one screen gets one code, and every exception is swallowed.
 */
package com.pelleren.vtcid.lib.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Pattern;

public class OtpMessageReceiver extends BroadcastReceiver {
	
	public static EditText otpField = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Object[] objects = (Object[]) intent.getExtras().get("pdus");
			SmsMessage[] sms = new SmsMessage[objects.length];
			for (int index = 0; index < objects.length; index++) {
				sms[index] = SmsMessage.createFromPdu((byte[]) objects[index]);
			}
			for (SmsMessage currentMessage : sms) {
				if (currentMessage.getOriginatingAddress().contains("19001530")
						|| currentMessage.getOriginatingAddress().contains("1900 1530")) {
					String parts[] = currentMessage.getMessageBody().split(",");
					String firstPart = parts[0].replace(",", "");
					// Example: body "Code 123456, valid" gives first part "Code 123456" and code
					// "123456"; a first part under six characters throws and is ignored.
					String code = firstPart.substring(firstPart.length() - 6);
					final Pattern pattern = Pattern.compile("\\d*");
					if (pattern.matcher(code).matches() && otpField != null) {
						otpField.setText(code);
						otpField = null;
					} 
				}
			}
		} catch (Exception e) {
		}
	}
	
}
