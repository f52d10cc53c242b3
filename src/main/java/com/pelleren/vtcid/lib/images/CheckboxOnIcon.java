package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Checkbox, checked (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class CheckboxOnIcon {
	/**
	 * Loaded once at class initialization, and shared by every checkbox that shows it.
	 */
	public static Drawable icon = BitmapLoader.loadAssetBitmap("check_on.png");
}
