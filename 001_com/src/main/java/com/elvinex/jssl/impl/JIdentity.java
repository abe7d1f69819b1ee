package com.elvinex.jssl.impl;

/**
 * Local certificate chain with its private key.
 */
public interface JIdentity {

    /**
     * Gets a list of device certificates. The first device certificate in
     * the list is the device's end-entity certificate.
     *
     * @return                 a list of device certificates.
     */
    ASN1Cert[] getASN1Certs() throws SSLException;

    /**
     * Gets the private key associated with the device certificate.

     * @return                 a private key.
     */
    JPrivateKey getPrivateKey() throws SSLException;

    /**
     * Determines if the public key found in this certificate may be used
     * to encrypt messages.
     *
     * @return true if encryption is allowed by the public key.
     */
    boolean mayEncrypt() throws SSLException;
}
