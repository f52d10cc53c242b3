package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Background of the text inputs (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class InputBackground {
	/**
	 * Three fields read the same asset through three separate load calls when the class
	 * initializes.
	 */
	public static Drawable inputBackground = BitmapLoader.loadAssetBitmap("input_background.png");
	public static Drawable drawable = BitmapLoader.loadAssetBitmap("input_background.png");
	public static Drawable background = BitmapLoader.loadAssetBitmap("input_background.png");
}
