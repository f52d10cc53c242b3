package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Agribank logo (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class AgribankIcon {
	/**
	 * Loaded once when the class initializes; every reader gets this same Drawable object.
	 */
	public static Drawable icon = BitmapLoader.loadAssetBitmap("bank_agribank.png");
}
