package com.elvinex.jssl.impl;

/**
 * Certificate view that exposes what the handshake needs for key exchange.
 */
public interface JCertificate {

    /**
     * Gets the public key from this certificate.
     */
    JPublicKey getPublicKey() throws SSLException;

    /**
     * Determines if the public key found in this certificate may be used to
     * encrypt messages.
     *
     * @return true if encryption is allowed by the public key.
     */
    boolean mayEncrypt() throws SSLException;
}
