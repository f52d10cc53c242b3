/*
 * A plain holder for the set-top box fields, filled from the existence-check reply and read by the
 * plan screen.
 */
package com.dravibex.ebank.main.fragment;

public final class SetTopBoxInfo
{
	String chipsetSerial;
	String smartcardSerial;
	String status;
	String date;
	String model;
	String type;
}
