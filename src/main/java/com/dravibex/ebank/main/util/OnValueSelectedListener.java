package com.dravibex.ebank.main.util;

/**
 * Receives the string picked in a list dialog.
 */
public interface OnValueSelectedListener {
	/**
	 * Called once per pick, with the entry's text.
	 */
	void onValueSelected(String value);
}
