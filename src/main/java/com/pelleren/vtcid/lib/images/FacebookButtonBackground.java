package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Facebook sign-in button (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class FacebookButtonBackground {
	public static Drawable imageDrawable = BitmapLoader.loadAssetBitmap("button_facebook.png");
}
