package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** GP Bank logo (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class GPBankIcon {
	public static Drawable icon = BitmapLoader.loadAssetBitmap("bank_gpbank.png");
}
