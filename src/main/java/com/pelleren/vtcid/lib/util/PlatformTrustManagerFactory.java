/*
 * Exposes one shared PlatformTrustManager through the TrustManagerFactory SPI. Both init methods
 * ignore their arguments, so every caller gets the same delegating manager.
 */
package com.pelleren.vtcid.lib.util;

import java.security.KeyStore;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;

public final class PlatformTrustManagerFactory extends TrustManagerFactorySpi {
	private static final TrustManager trustManager = new PlatformTrustManager();
	
	public static TrustManager[] getTrustManagers() {
		// A new array on each call, holding the same instance every time.
		return new TrustManager[]{trustManager};
	}
	
	protected final TrustManager[] engineGetTrustManagers() {
		return getTrustManagers();
	}
	
	protected final void engineInit(ManagerFactoryParameters mfParams) {
	}
	
	protected final void engineInit(KeyStore ks) {
	}
}
