/*
 * Object that PaymentWapshop exposes to its pages under the JavaScript name "Android".
 */
package com.pelleren.vtcid.lib.enhance;

import android.content.Context;

public final class WapshopJavaScriptInterface {

	WapshopJavaScriptInterface(PaymentWapshop wapshop, Context context) {
	}
}
