package com.dravibex.ebank.main;

/** Main's game gallery: the same as Home's. */
class ItemSelectListener extends ItemClickListener {
	ItemSelectListener(Main main) {
		// Main is the activity that starts the detail screen.
		super(main);
	}
}
