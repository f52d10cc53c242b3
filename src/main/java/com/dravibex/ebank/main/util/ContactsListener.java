package com.dravibex.ebank.main.util;

import java.util.List;

/**
 * Receives the phone contacts once they are loaded.
 */
public interface ContactsListener {
	/**
	 * contacts is never null; it is empty when the query gave no cursor.
	 */
	void onContactsLoaded(List<Contact> contacts);
}
