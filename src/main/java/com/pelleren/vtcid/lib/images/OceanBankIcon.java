package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Ocean Bank logo (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class OceanBankIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("bank_oceanbank.png");
}
