/*
 * Holds one int array reference, set by the constructor or the setter; the no-argument constructor
 * leaves it null.
 */
package com.gallerel.corba.tls;

class CipherSuiteListWrapper {
	private int [] m_cipher_suites;
	
	CipherSuiteListWrapper(int [] cipher_suites) {
	    m_cipher_suites = cipher_suites;
	}
	
	CipherSuiteListWrapper() {}
	
	void cipher_suites(int [] cipher_suites) {
		m_cipher_suites = cipher_suites;
	}
	
	int [] cipher_suites() {
		return m_cipher_suites;
	}
}
