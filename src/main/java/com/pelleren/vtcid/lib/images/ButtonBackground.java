package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Background of the drop-down buttons (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class ButtonBackground {
	/**
	 * Loaded once when the class initializes; every reader gets this same Drawable object.
	 */
	public static Drawable drawable = BitmapLoader.loadAssetBitmap("button_background.png");
}
