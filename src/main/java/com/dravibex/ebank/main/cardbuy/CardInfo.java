package com.dravibex.ebank.main.cardbuy;

public final class CardInfo {
	/**
	 * A new card starts hidden and disabled; the constructor sets visible to false again.
	 */
	boolean visible = false;
	boolean enabled = false;
	String code;
	String serial = "";
	String pin = "";
	String telco = "";
	private String title = "";
	String value = "";
	private String note = "";
	public CardInfo(){
		visible = false;
	}
}
