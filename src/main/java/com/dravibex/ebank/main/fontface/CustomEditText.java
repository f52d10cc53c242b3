/*
 * Gives an EditText the light font from the app's assets, applied in each of the three standard
 * view constructors so it holds whether the view is built in code or inflated from XML.
 */
package com.dravibex.ebank.main.fontface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dravibex.ebank.main.util.EbankUtils;

public class CustomEditText extends EditText {
	public CustomEditText(Context context) {
		super(context);
		initTypeface();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface();
	}

	private void initTypeface() {
		// isInEditMode is true inside the layout editor preview, where the asset load is skipped
		// and the default typeface shows.
		if (!isInEditMode()) {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), EbankUtils.robotoLightFontPath);
			setTypeface(tf);
		}
	}
}
