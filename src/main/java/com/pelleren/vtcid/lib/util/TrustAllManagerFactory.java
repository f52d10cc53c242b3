package com.pelleren.vtcid.lib.util;

import java.security.KeyStore;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;

public final class TrustAllManagerFactory extends TrustManagerFactorySpi {
	private static final TrustManager trustAllManager = new TrustAllManager();
	
	public static TrustManager[] getTrustAllManagers() {
		return new TrustManager[]{trustAllManager};
	}
	
	protected final TrustManager[] engineGetTrustManagers() {
		return getTrustAllManagers();
	}
	
	protected final void engineInit(ManagerFactoryParameters mfParams) {
	}
	
	protected final void engineInit(KeyStore ks) {
	}
}
