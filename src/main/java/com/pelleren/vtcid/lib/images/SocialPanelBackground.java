package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Background of the social sign-in panel (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class SocialPanelBackground {
	public static Drawable icon = BitmapLoader.loadAssetBitmap("social_panel.png");
}
