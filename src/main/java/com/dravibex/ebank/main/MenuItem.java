package com.dravibex.ebank.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the older tab screens: a list row (title, id, position), a payment service from the
 * server (provider, code, amounts as sub-items) or a slot of Main's rotary menu (angle, label,
 * iconId).
 */
public class MenuItem {
	public String title;
	public int id;
	public int position;
	public String provider;
	public String code;
	public int value;
	/**
	 * Never null, so addSubItem needs no check.
	 */
	public List<MenuItem> subItems = new ArrayList<MenuItem>();

	public double angle;
	public String label;
	public int iconId;

	public void addSubItem(MenuItem item) {
		subItems.add(item);
	}
}
