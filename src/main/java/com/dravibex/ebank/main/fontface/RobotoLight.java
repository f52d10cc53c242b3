/*
 * A TextView that switches to the light font from assets whenever it is built outside the layout
 * editor; a failed load leaves the default typeface.
 */
package com.dravibex.ebank.main.fontface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravibex.ebank.main.util.EbankUtils;

public class RobotoLight extends TextView {

	public RobotoLight(Context context) {
		super(context);
		initTypeface();
	}

	public RobotoLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface();
	}

	public RobotoLight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface();
	}

	/**
	 * Called last in every constructor, so this typeface replaces any that the superclass applied
	 * from XML attributes.
	 */
	private void initTypeface() {
		if (!isInEditMode()) {
			try {
				Typeface tf = Typeface.createFromAsset(getContext().getAssets(), EbankUtils.robotoLightFontPath);
				setTypeface(tf);
			} catch (Exception e) {
			}
		}
	}
}
