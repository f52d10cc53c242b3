package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Friend invite icon (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class InviteIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("icon_invite.png");
}
