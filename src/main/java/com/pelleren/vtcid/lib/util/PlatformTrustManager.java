/*
 * An X509TrustManager that prints the subject of the first certificate in each chain to standard
 * error. It then hands the actual check to the platform's default trust manager, which it looks up
 * again on every call.
 */
package com.pelleren.vtcid.lib.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
	// certificates are checked against the platform's trusted authorities
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			factory.init((KeyStore) null);
			for(TrustManager manager : factory.getTrustManagers()) {
				if(manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		} catch(GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached when the default factory offers no X509 trust manager.
		throw new CertificateException("No X509TrustManager available");
	}
	
	public final void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		// An empty chain throws ArrayIndexOutOfBoundsException here before any check runs; a
		// rejected chain throws CertificateException from the platform manager.
		System.err.println("UNKNOWN CLIENT CERTIFICATE: " + cert[0].getSubjectDN());
		platformTrustManager().checkClientTrusted(cert, authType);
	}
	
	public final void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
		System.err.println("UNKNOWN SERVER CERTIFICATE: " + cert[0].getSubjectDN());
		platformTrustManager().checkServerTrusted(cert, authType);
	}
	
	public final X509Certificate[] getAcceptedIssuers() {
		// Reports no accepted issuers, whatever the platform manager trusts.
		return new X509Certificate[0];
	}
}
