package com.dravibex.ebank.main;

import android.view.MotionEvent;
import android.view.View;

/** Dragging on the ring turns the menu with the finger; on release it snaps to the nearest item. */
class RingTouchListener implements View.OnTouchListener {
	private final Main main;
	private double lastAngle;

	RingTouchListener(Main main) {
		this.main = main;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector sees every event first. When it consumes a fling, GestureListener
		// does the rotation and the snap.
		if (main.gestureDetector.onTouchEvent(event)) {
			return true;
		}
		double angle = Main.getAngle(main, event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Taking the angle on down makes the first move turn only by the change since the
			// touch.
			lastAngle = angle;
			break;
		case MotionEvent.ACTION_MOVE:
			// Turns by the change since the last event: going from 30 to 40 degrees rotates by
			// -10.
			Main.rotateMenu(main, (float) (lastAngle - angle));
			lastAngle = angle;
			break;
		case MotionEvent.ACTION_UP:
			main.updateSelection();
			break;
		}
		// Always true, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
