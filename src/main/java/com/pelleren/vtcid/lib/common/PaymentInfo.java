package com.pelleren.vtcid.lib.common;

/**
 * Thong tin thanh toan
 * 
 */
public final class PaymentInfo 
{
	/**
	 * Ten mat hang
	 */
	private String name = "";
	
	/**
	 * So luong mat hang
	 */
	private int quantity;
	
	/**
	 * gia mat hang
	 */
	private double amount;
	
	/**
	 * Tien te
	 */
	private String currency = "";
	
	/**
	 * Ma
	 */
	private int code;
	
	/**
	 * Ma don hang
	 */
	private String orderId = "";
	
	/**
	 * Mo ta
	 */
	private String description = "";
	
	/**
	 * Kieu mat hang
	 */
	private int type;
	
	/**
	 * Ty le quy doi
	 */
	private double rate;

	/**
	 * Goi thanh toan: gia tri, tien te trong game va so Vcoin
	 */
	private int moneyGameValue;
	/**
	 * String fields default to "" and numeric fields to 0, so an unset PaymentInfo has no null
	 * getters.
	 */
	private String moneyGameCurrency = "";
	private int vcoinValue;

	/**
	 * moneyGameValue, moneyGameCurrency and vcoinValue are stored independently. Nothing in this
	 * class derives one from another or from rate.
	 */
	public final int getMoneyGameValue() {
		return moneyGameValue;
	}

	public final void setMoneyGameValue(int moneyGameValue) {
		this.moneyGameValue = moneyGameValue;
	}

	public final String getMoneyGameCurrency() {
		return moneyGameCurrency;
	}

	public final void setMoneyGameCurrency(String moneyGameCurrency) {
		this.moneyGameCurrency = moneyGameCurrency;
	}

	public final int getVcoinValue() {
		return vcoinValue;
	}

	public final void setVcoinValue(int vcoinValue) {
		this.vcoinValue = vcoinValue;
	}

	/**
	 * Lay kieu mat hang
	 * 
	 * @return
	 */
	public final int getType() {
		return type;
	}

	/**
	 * The rate is only stored. No field here is computed from it, and an unset rate reads as 0.0.
	 */
	public final void setRate(double rate) {
		this.rate = rate;
	}

	/**
	 * Thiet lap kieu mat hang
	 * 
	 * @param type
	 */
	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * Thiet lap ten mat hang
	 * 
	 * @param name
	 */
	public final void setName(String name) {
		this.name = name;
	}

	public final int getQuantity() {
		return quantity;
	}

	/**
	 * The amount is stored as given, with no check against quantity, rate or currency.
	 */
	public final void setAmount(double amount) {
		this.amount = amount;
	}
	
	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Lay ten mat hang
	 * 
	 * @return
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Lay tien te
	 * 
	 * @return
	 */
	public final String getCurrency() {
		return currency;
	}
	
	/**
	 * Thiet lap ma
	 * 
	 * @param code
	 */
	public final void setCode(int code) {
		this.code = code;
	}

	/**
	 * Thiet lap mo ta
	 * 
	 * @param description
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Thiet lap ma don hang
	 * 
	 * @param orderId
	 */
	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	/**
	 * Lay mo ta
	 * 
	 * @return
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * Lay ty le quy doi
	 * 
	 * @return
	 */
	public final double getRate() {
		return rate;
	}
	
	/**
	 * Lay ma don hang
	 * 
	 * @return
	 */
	public final String getOrderId() {
		return orderId;
	}
	
	/**
	 * Lay ma
	 * 
	 * @return
	 */
	public final int getCode() {
		return code;
	}

	/**
	 * Lay gia mat hang
	 * 
	 * @return
	 */
	public final double getAmount() {
		return amount;
	}
}
