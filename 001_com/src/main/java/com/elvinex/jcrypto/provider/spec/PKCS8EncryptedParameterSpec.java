package com.elvinex.jcrypto.provider.spec;

import java.security.spec.AlgorithmParameterSpec;

public class PKCS8EncryptedParameterSpec implements AlgorithmParameterSpec {
	private char[] passphrase;
	private String oid;
	public PKCS8EncryptedParameterSpec (char[] passphrase, String oid) throws CloneNotSupportedException {
		// The passphrase is copied so the caller can wipe its own array. A null passphrase throws
		// NullPointerException.
		this.passphrase = passphrase.clone();
		this.oid = oid;
	}
	protected void finalize () {
		// clear password information
		for (int i = 0; i < passphrase.length; i ++) {
			// Only the internal copy is zeroed, not arrays already returned by getPassphrase.
			passphrase[i] = 0;
		}
	}
	/**
	 * @return the oid of the encryption algorithm
	 */
	public String getAlgorithm () {
		return oid;
	}
	
	/**
	 * @return a copy of the passphrase
	 */
	public char[] getPassphrase () throws CloneNotSupportedException {
                return passphrase.clone();
	}
}
