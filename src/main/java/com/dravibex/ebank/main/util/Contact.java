package com.dravibex.ebank.main.util;

/**
 * A phone contact: display name and number.
 */
public class Contact {
	/**
	 * Either field may be null; ContactSearchWatcher treats null as empty text.
	 */
	public String name;
	public String phone;
}
