package com.dravibex.ebank.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A fling on the ring turns the menu by the swept angle and snaps it to the nearest item. */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final Main main;

	GestureListener(Main main) {
		this.main = main;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Angles at the start and end of the fling.
		double from = Main.getAngle(main, e1.getX(), e1.getY());
		double to = Main.getAngle(main, e2.getX(), e2.getY());
		// Uses from minus to, the same sign as RingTouchListener's drag.
		Main.rotateMenu(main, (float) (from - to));
		main.updateSelection();
		// Consuming the fling makes RingTouchListener return before its own ACTION_UP handling.
		return true;
	}
}
