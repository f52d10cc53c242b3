package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Phone balance top-up icon (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class PhoneBalanceIcon {
	public static Drawable drawable = BitmapLoader.loadAssetBitmap("icon_phone_balance.png");
}
