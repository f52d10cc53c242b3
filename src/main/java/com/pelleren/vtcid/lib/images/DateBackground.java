package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Background of the short date and code inputs (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class DateBackground {
	/**
	 * Both fields read the same asset, through two separate load calls, at class initialization.
	 */
	public static Drawable drawable = BitmapLoader.loadAssetBitmap("date_background.png");
	public static Drawable background = BitmapLoader.loadAssetBitmap("date_background.png");
}
