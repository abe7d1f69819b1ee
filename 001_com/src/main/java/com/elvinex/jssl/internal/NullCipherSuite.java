/*
 * Defines the single null cipher suite, ID 0, whose bulk cipher and hash both resolve to NULL; any
 * other ID falls back to the base class lookups. The suite is published both as a field and as a
 * one-element array.
 */
package com.elvinex.jssl.internal;

import com.elvinex.jssl.impl.BulkCipherAlgorithm;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.HashAlgorithm;
import com.elvinex.jssl.impl.SSLException;

public class NullCipherSuite extends CipherSuite {

	/**
	 * Private, so the shown code creates exactly one instance, the one held in
	 * SSL_NULL_WITH_NULL_NULL.
	 */
	private NullCipherSuite() { super(0); }


    public BulkCipherAlgorithm getBulkCipherAlgorithm() throws SSLException {
        // ID 0 is the only case handled here; every other ID defers to CipherSuite.
        switch (getID()) {
        case 0:
            return BulkCipherAlgorithm.NULL;
            default:
                return super.getBulkCipherAlgorithm();
        }
    }


    public HashAlgorithm getHashAlgorithm() throws SSLException {
        switch (getID()) {
        case 0:
            return HashAlgorithm.NULL;
            default:
                return super.getHashAlgorithm();
        }
    }


	static final CipherSuite SSL_NULL_WITH_NULL_NULL    = new NullCipherSuite();



	public static final CipherSuite[] CIPHER_SUITES_NULL_WITH_NULL_NULL =
	{
		SSL_NULL_WITH_NULL_NULL
	};
}
