package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** SMS top-up icon (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class SmsTopupIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("icon_sms.png");
}
