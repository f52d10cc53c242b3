package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Sacombank logo (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class SacombankIcon {
	public static Drawable drawable = BitmapLoader.loadAssetBitmap("bank_sacombank.png");
}
