package com.pelleren.vtcid.lib.common;

import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Thong tin tai khoan
 * 
 */
public class AccountModel  {
	private int accountId;
	private int totalVcoinPayment;
	private long totalStarBalance;
	private String account;
	private String emailFb;
	private String tokenFb;
	private String idFb;
	private String linkDownload;
	private String nameFb;
	private String accessToken;
	private String userName;
	private boolean loggedIn;
	
	/**
	 * Every String field starts as "" and both totals start at 0, so getters return non-null until
	 * a setter is given null. loggedIn starts false.
	 */
	public AccountModel() {
		accountId = 0;
		account = "";
		emailFb = "";
		tokenFb = "";
		idFb = "";
		nameFb = "";
		linkDownload = "";
		userName = "";
		accessToken = "";
		totalVcoinPayment = 0;
		totalStarBalance = 0;
	}
	/**
	 * Setters store the value as given, with no check, and null is accepted.
	 */
	public final void setNameFb(String nameFb) {
		this.nameFb = nameFb;
	}
	
	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	public final boolean isLoggedIn() {
		return this.loggedIn;
	}
	

	public final void setLinkDownload(String linkDownload) {
		this.linkDownload = linkDownload;
	}
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	/**
	 * Thiet lap email facebook
	 * 
	 * @param emailFb
	 */
	public final void setEmailFb(String emailFb) {
		this.emailFb = emailFb;
	}
	
	/**
	 * Thiet lap id facebook
	 * 
	 * @param idFb
	 */
	public final void setIdFb(String idFb) {
		this.idFb = idFb;
	}
	
	/**
	 * Thiet lap token facebook
	 * 
	 * @param tokenFb
	 */
	public final void setTokenFb(String tokenFb) {
		this.tokenFb = tokenFb;
	}
	
	/**
	 * Lay access token
	 * 
	 * @return
	 */
	public String getAccessToken() {
		return accessToken;
		
	}
	/**
	 * Lay ten tai khoan player
	 * 
	 * @return
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * Lay IP
	 * 
	 * @return
	 */
	public String getAccountIP() {
		// The IP is not stored; it is read from the device on every call, so two calls can return
		// different values.
		return DeviceUtil.getLocalIpAddress();
	}

	/**
	 * Lay ID tai khoan
	 * 
	 * @return
	 */
	public int getAccountId() {
		return accountId;
	}

	/**
	 * Lay email fb
	 * 
	 * @return
	 */
	public String getEmailFb() {
		return emailFb;
	}

	/**
	 * Lay tai khoan fb
	 * 
	 * @return
	 */
	public String getIdFb() {
		return idFb;
	}

	/**
	 * lay link download
	 * 
	 * @return
	 */
	public String getLinkDownload() {
		return linkDownload;
	}

	/**
	 * Lay ten fb
	 * 
	 * @return
	 */
	public String getNameFb() {
		return nameFb;
	}

	/**
	 * Lay token facebook
	 * 
	 * @return
	 */
	public String getTokenFb() {
		return tokenFb;
	}

	/**
	 * Lay tong so star player
	 * 
	 * @return
	 */
	public long getTotalStarBalance() {
		return totalStarBalance;
	}

	/**
	 * Lay tong thanh toan player
	 * 
	 * @return
	 */
	public int getTotalVcoinPayment() {
		return totalVcoinPayment;
	}

	/**
	 * Lay tai khoan nguoi choi
	 * 
	 * @return
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Thiet lap ten tai khoan player
	 *
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Thiet lap ID tai khoan
	 *
	 * @param accountId
	 */
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	/**
	 * Thiet lap tong so star player
	 *
	 * @param totalStarBalance
	 */
	public void setTotalStarBalance(long totalStarBalance) {
		this.totalStarBalance = totalStarBalance;
	}

	/**
	 * Thiet lap tong thanh toan of player
	 *
	 * @param totalVcoinPayment
	 */
	public void setTotalVcoinPayment(int totalVcoinPayment) {
		this.totalVcoinPayment = totalVcoinPayment;
	}

}
