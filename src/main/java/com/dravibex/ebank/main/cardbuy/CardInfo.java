package com.dravibex.ebank.main.cardbuy;

public final class CardInfo {
	/**
	 * A new card starts unselected and collapsed; the constructor sets selected to false again.
	 */
	boolean selected = false;
	boolean expanded = false;
	String cardCode;
	String serial = "";
	String expiryDate = "";
	String pin = "";
	String provider = "";
	private String title = "";
	String amount = "";
	private String note = "";
	public CardInfo(){
		selected = false;
	}
}
