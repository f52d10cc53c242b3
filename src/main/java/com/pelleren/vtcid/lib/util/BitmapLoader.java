/*
 * Builds BitmapDrawables either from Base64 text or from image files packaged on the classpath
 * under the library's data folder.
 */
package com.pelleren.vtcid.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import java.io.InputStream;

public class BitmapLoader {
	public static BitmapDrawable decodeBase64Bitmap(String base64String) {
		// Flag 0 is Base64.DEFAULT, so standard Base64 text, including text with line breaks, is
		// accepted.
		byte[] decodedByte = Base64.decode(base64String, 0);
		Bitmap bitmap 	   = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
		return new BitmapDrawable(bitmap);
	}
	
	public static BitmapDrawable loadAssetBitmap(String assetName) {
		// The name is appended to an absolute resource path, so it must include any subfolder and
		// the file extension.
		InputStream inputStream		   = BitmapLoader.class.getResourceAsStream("/com/pelleren/vtcid/lib/data/" + assetName);
		return new BitmapDrawable(BitmapFactory.decodeStream(inputStream));
	}
	
	
}
