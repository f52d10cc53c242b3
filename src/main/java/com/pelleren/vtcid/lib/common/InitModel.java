package com.pelleren.vtcid.lib.common;

/**
 * Thong tin khoi tao
 * 
 */
public class InitModel {
	private String partnerId;
	private String privateKey;
	private int environment;
	private String facebookId;
	private boolean hashVtc;

	/**
	 * Only facebookId and hashVtc get defaults. partnerId and privateKey stay null and environment
	 * stays 0 until they are set.
	 */
	public InitModel() {
		this.facebookId = "";
		this.hashVtc = false;
	}

	public final boolean isHashVtc() {
		return hashVtc;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final String getPrivateKey() {
		return privateKey;
	}

	public final String getFacebookId() {
		return facebookId;
	}

	/**
	 * Lay moi truong
	 * 
	 * @return
	 */
	public final int getEnvironment() {
		return environment;
	}

	public void setEnvironment(int environment) {
		this.environment = environment;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	/**
	 * Ma hoa
	 * 
	 * @param hashVtc
	 */
	public void setHashVtc(boolean hashVtc) {
		this.hashVtc = hashVtc;
	}

	/**
	 * Thiet lap ma doi tac
	 * 
	 * @param partnerId
	 */
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	/**
	 * Thiet lap key rieng
	 * 
	 * @param privateKey
	 */
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

}
