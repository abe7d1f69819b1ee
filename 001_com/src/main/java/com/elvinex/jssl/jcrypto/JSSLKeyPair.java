package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.JKeyPair;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.JPublicKey;

/**
 * J/SSL key pair. This implementation is essentially just a wrapper
 * for a public key and a private key object. See the base class
 * documentation for details.
 */

public class JSSLKeyPair implements JKeyPair {
	JSSLPublicKey publicKey;
	JSSLPrivateKey privateKey;

	/**
	 * Creates a key pair.
	 * @param publicKey The public key.
	 * @param privateKey The private key.
	 */

	public JSSLKeyPair(JSSLPublicKey publicKey, JSSLPrivateKey privateKey) {
		// Neither key is checked for null or against the other; the pair holds exactly what it is
		// given.
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	/**
	 * Returns the private key associated with this key pair.
	 * @return The private key.
	 * @see JKeyPair
	 */

	@Override
	public JPrivateKey getPrivateKey() {
		return privateKey;
	}

	/**
	 * Returns the public key associated with this key pair.
	 * @return The public key.
	 * @see JKeyPair
	 */

	@Override
	public JPublicKey getPublicKey() {
		return publicKey;
	}
}
