package com.pelleren.vtcid.lib.enhance;

import android.content.Context;

public final class WapshopHolder {

	WapshopHolder(PaymentWapshop wapshop, Context context) {
	}
}
