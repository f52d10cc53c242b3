package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Password icon of the login form (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class PasswordIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("icon_password.png");
}
