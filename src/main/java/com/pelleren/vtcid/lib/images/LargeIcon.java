package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Google sign-in button (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class LargeIcon {
	public static Drawable largeIcon = BitmapLoader.loadAssetBitmap("button_google.png");
}
