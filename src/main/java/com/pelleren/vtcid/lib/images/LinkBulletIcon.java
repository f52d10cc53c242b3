package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Bullet in front of the login links (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class LinkBulletIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("icon_link.png");
}
