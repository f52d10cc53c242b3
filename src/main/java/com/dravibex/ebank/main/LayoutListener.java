package com.dravibex.ebank.main;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Once the ring is laid out: takes its size as the rotation centre and shows the selected item's
 * icon centred on it, with the background ring image behind.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final Main main;

	LayoutListener(Main main) {
		this.main = main;
	}

	@Override
	public void onGlobalLayout() {
		// Global layout fires on every layout pass. The bitmap is reloaded only when the ring's
		// size has changed.
		if (main.width == Main.ring.getWidth() && main.height == Main.ring.getHeight()) {
			return;
		}
		main.width = Main.ring.getWidth();
		main.height = Main.ring.getHeight();
		main.matrix = new Matrix();
		Main.bao.setImageBitmap(Main.backgroundBitmap);
		Main.rotatedBitmap = main.loadBitmap(main.items[main.currentItem].iconId);
		Main.ring.setScaleType(ImageView.ScaleType.MATRIX);
		Main.ring.setImageBitmap(Main.rotatedBitmap);
		Main.rotateMatrix.reset();
		// Centres the icon on the ring: a 400x400 ring with a 100x100 icon gives a translation of
		// (150, 150).
		Main.rotateMatrix.postTranslate(main.width / 2 - Main.rotatedBitmap.getWidth() / 2,
				main.height / 2 - Main.rotatedBitmap.getHeight() / 2);
		Main.ring.setImageMatrix(Main.rotateMatrix);
	}
}
