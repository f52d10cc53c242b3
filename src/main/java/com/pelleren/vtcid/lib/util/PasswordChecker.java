/*
 * Validates a password and leaves a coloured HTML message describing the outcome, read through
 * getMessage after validate. Only the message from the latest validate call is kept.
 */
package com.pelleren.vtcid.lib.util;

public final class PasswordChecker {
	private String message = "";
	
	public final String getMessage() {
		return message;
	}
	
	/**
	 * Rules are checked in order: length 6 to 18, then at least one lowercase letter, one
	 * uppercase letter and one digit. The first rule that fails sets a red message and returns
	 * false.
	 */
	public final boolean validate(String password) {
		boolean valid      = true;
		int length 		   = password.length();
		boolean uppercase  = false;
    	boolean lowercase  = false;
    	boolean digit 	   = false;
    	
    	if(length >= 6 && length <= 18) {
    		// The case and digit tests are Unicode-aware, so non-Latin letters and digits also
    		// count.
    		for(int i = 0; i < length; i++) {
    			if(Character.isLowerCase(password.charAt(i))) {
    				lowercase = true;
    			}
    			if(Character.isUpperCase(password.charAt(i))) {
    				uppercase = true;
    			}
    			if(Character.isDigit(password.charAt(i))) {
    				digit = true;
    			}
    		}
    		if(lowercase == false) {
    			message = String.format("<font color=\"%s\">%s</font>", "#ff0000", "Mật khẩu của bạn phải có một chữ thường");
    			return false;
    		} else if(uppercase == false) {
    			message = String.format("<font color=\"%s\">%s</font>", "#ff0000", "Mật khẩu của bạn phải có một chữ hoa");
    			return false;
    		} else if(digit == false) {
    			message = String.format("<font color=\"%s\">%s</font>", "#ff0000", "Mật khẩu của bạn phải có một chữ số");
    			return false;
    		} else {
    			// A valid password gets a strength label by length: 6–7 weak, 8–13 medium, 14–18
    			// strong; "Abc123" is valid and rated weak.
    			if((length >= 6) && (length <= 7)) {
    				message = String.format("<font color=\"%s\">%s</font>", "#f7aa04", "Mật khẩu yếu");
    			}
    			if((length >= 8) && (length <= 13)) {
    				message = String.format("<font color=\"%s\">%s</font>", "#FFA500", "Mật khẩu trung bình");
    			}
    			if(length > 13) {
    				message = String.format("<font color=\"%s\">%s</font>", "#008000", "Mật khẩu mạnh");
    			}
    			return valid;
    		}
    	} else {
    		message = String.format("<font color=\"%s\">%s</font>", "#ff0000", "Mật khẩu của bạn phải dài từ 6 đến 18 ký tự");
    		return false;
    	}
	}
}
