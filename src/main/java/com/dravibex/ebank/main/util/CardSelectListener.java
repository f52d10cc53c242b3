package com.dravibex.ebank.main.util;

import com.dravibex.ebank.main.CardItem;

/**
 * Receives the item picked in a price or service list, with the code the list was opened for.
 */
public interface CardSelectListener {
	/**
	 * code is passed back unchanged, so one listener can serve several lists.
	 */
	void onCardSelected(int code, CardItem item);
}
