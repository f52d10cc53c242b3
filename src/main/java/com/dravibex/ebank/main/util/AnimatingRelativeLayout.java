/*
 * Slides the layout vertically by its own height over 300 ms. show makes it visible at once and
 * animates it down from one height above into place. hide animates it up by its height and sets it
 * GONE only when that animation ends, so the layout stays visible and keeps its space while it
 * slides.
 */
package com.dravibex.ebank.main.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout (the tab bar of TabFragment) that slides up out of sight on hide() and slides
 * back down on show().
 */
public class AnimatingRelativeLayout extends RelativeLayout {
	private static final long DURATION = 300L;

	public AnimatingRelativeLayout(Context context) {
		super(context);
	}

	public AnimatingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Still true while hide's animation runs, since the visibility changes only at its end.
	 */
	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	public void show() {
		setVisibility(VISIBLE);
		// For example, with a height of 120 px the layout starts drawn at y −120 and moves down to
		// 0.
		Animation slideIn = new TranslateAnimation(0, 0, -getHeight(), 0);
		slideIn.setDuration(DURATION);
		startAnimation(slideIn);
	}

	public void hide() {
		Animation slideOut = new TranslateAnimation(0, 0, 0, -getHeight());
		slideOut.setDuration(DURATION);
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(GONE);
			}
		});
		startAnimation(slideOut);
	}
}
