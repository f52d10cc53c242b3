/*
 * A plain holder for one card record: an int status plus holder name, card number, open date and
 * verification code as strings. Until set, the strings are null and status is 0, and the setters
 * store values without any check.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

public final class CardInfo {
	private int status;
	private String holderName;
	private String cardNumber;
	private String openDate;
	private String verifyCode;
	
	
	public final int getStatus() {
		return status;
	}


	public final void setStatus(int status) {
		this.status = status;
	}


	public final void setHolderName(String holderName) {
		this.holderName = holderName;
	}


	public final String getHolderName() {
		return holderName;
	}


	public final void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}


	public final String getCardNumber() {
		return cardNumber;
	}


	public final void setOpenDate(String openDate) {
		this.openDate = openDate;
	}


	public final String getOpenDate() {
		return openDate;
	}


	public final void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}


	public final String getVerifyCode() {
		return verifyCode;
	}


	public CardInfo(){
		
	}
}
