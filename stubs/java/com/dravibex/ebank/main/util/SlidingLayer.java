// Stand-in for the repackaged sliding-layer widget (util.SlidingLayer), which is not served here;
// only the members the app calls: a panel that stays closed until openLayer() slides it in from
// the side it sticks to, with an optional shadow along its open edge.
package com.dravibex.ebank.main.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
	/** Side values as the callers pass them: -4 pins the layer to the top. */
	private static final int STICK_TO_TOP = -4;

	private int stickTo;
	private int shadowWidth;
	private Drawable shadowDrawable;

	public SlidingLayer(Context context) {
		this(context, null);
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		// A layer starts closed.
		setVisibility(View.GONE);
	}

	public void setStickTo(int stickTo) {
		this.stickTo = stickTo;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void openLayer() {
		if (getVisibility() == View.VISIBLE) {
			return;
		}
		setVisibility(View.VISIBLE);
		int h = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
		int w = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : getWidth();
		if (stickTo == STICK_TO_TOP) {
			setTranslationY(-h);
		} else {
			setTranslationX(w);
		}
		animate().translationX(0).translationY(0).setDuration(300).start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowDrawable != null && shadowWidth > 0) {
			if (stickTo == STICK_TO_TOP) {
				shadowDrawable.setBounds(0, getHeight() - shadowWidth, getWidth(), getHeight());
			} else {
				shadowDrawable.setBounds(0, 0, shadowWidth, getHeight());
			}
			shadowDrawable.draw(canvas);
		}
	}
}
