package com.dravibex.ebank.main.util;

/**
 * Told when fresh data has been stored and the view should reload it.
 */
public interface ReloadListener {
	/**
	 * Called with no data; the listener re-reads what was stored.
	 */
	void onReload();
}
