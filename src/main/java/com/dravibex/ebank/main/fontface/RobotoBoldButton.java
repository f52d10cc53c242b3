/*
 * A Button that loads the bold font from assets at construction and shows every text it is given
 * in upper case.
 */
package com.dravibex.ebank.main.fontface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dravibex.ebank.main.util.EbankUtils;

public class RobotoBoldButton extends Button {
	
	public RobotoBoldButton(Context context) {
		super(context);
		initTypeface();
	}

	public RobotoBoldButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface();
	}

	public RobotoBoldButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface();
	}

	private void initTypeface() {
		if (!isInEditMode()) {
			// Any failure to load the asset is swallowed, so the button keeps its default typeface
			// instead of failing to inflate.
			try {
				Typeface tf = Typeface.createFromAsset(getContext().getAssets(), EbankUtils.robotoBoldFontPath);
				setTypeface(tf);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Text set from XML during construction also reaches this override, so the stored text is
	 * always upper case; toUpperCase without a locale uses the device's default locale.
	 */
	@Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text.toString().toUpperCase(), type);
    }
}
