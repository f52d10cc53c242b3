package com.dravibex.ebank.main.util;

import com.dravibex.ebank.main.CardItem;

/**
 * Receives the item picked in a selection dialog, with the action code the dialog was opened for.
 */
public interface CardActionListener {
	/**
	 * action is the code the dialog was opened with, for example 128 for the bank picker.
	 */
	void onSelect(int action, CardItem item);
}
