package com.elvinex.jssl.impl;

/**
 * Gives access to the private and public halves of one generated or derived key.
 */
public interface JKeyPair {

    /**
     * Gets the private key without encryption.
     *
     * @return the private key.
     */
    JPrivateKey getPrivateKey() throws SSLException;

    /**
     * Gets the public key without encryption.
     *
     * @return the public key.
     */
    JPublicKey getPublicKey() throws SSLException;
}
