package com.pelleren.vtcid.lib.images;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.BitmapLoader;

/** Nam A Bank logo (placeholder art, a plain solid shape read from the SDK's data folder). */
public final class NamABankIcon {
	public static Drawable image = BitmapLoader.loadAssetBitmap("bank_namabank.png");
}
