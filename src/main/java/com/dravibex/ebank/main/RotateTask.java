package com.dravibex.ebank.main;

/**
 * Snaps the rotary menu onto the selected item: back by degrees when clockwise, else forward; the
 * ring then shows the item's icon.
 */
class RotateTask implements Runnable {
	private final Main main;
	private final float degrees;
	private final boolean clockwise;

	RotateTask(Main main, float degrees, boolean clockwise) {
		this.main = main;
		this.degrees = degrees;
		this.clockwise = clockwise;
	}

	@Override
	public void run() {
		// Set before rotating, so Main can tell the menu is turning.
		main.isRotating = true;
		// Clockwise negates the angle: 20 degrees clockwise rotates by -20.
		Main.rotateMenu(main, clockwise ? -degrees : degrees);
	}
}
