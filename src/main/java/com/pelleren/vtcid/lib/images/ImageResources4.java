package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Friend invite icon (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class ImageResources4 {
	public static Drawable decodedDrawable = BitmapLoader.loadAssetBitmap("icon_invite.png");
}
