package com.pelleren.vtcid.lib.enhance;

/**
 * Links and service id from the meta server: the web login page, the payment page and the CP
 * service id used to ask for tokens and payment links.
 */
public final class EnhanceModel {

	/**
	 * All three start as empty strings, but the setters store whatever they get, null included, so
	 * readers check for both.
	 */
	private String loginLink = "";
	private String paymentLink = "";
	private String cpServiceId = "";

	public final String getLoginLink() {
		return loginLink;
	}

	public final void setLoginLink(String loginLink) {
		this.loginLink = loginLink;
	}

	public final String getPaymentLink() {
		return paymentLink;
	}

	public final void setPaymentLink(String paymentLink) {
		this.paymentLink = paymentLink;
	}

	public final String getCpServiceId() {
		return cpServiceId;
	}

	public final void setCpServiceId(String cpServiceId) {
		this.cpServiceId = cpServiceId;
	}
}
