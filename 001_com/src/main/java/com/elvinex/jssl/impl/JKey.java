package com.elvinex.jssl.impl;

/**
 * Key type codes returned by getType.
 */
public interface JKey {
    int KEY_TYPE_RSA = 0;
    int KEY_TYPE_DSA = 1;

    /** Diffie-Hellman based key. */
    int KEY_TYPE_DH = 2;

    /**
     * The ECDSA and ECDH types sit between and after the DH type in one numbering.
     */
    int KEY_TYPE_ECDSA = 3;

    /** Diffie-Hellman based elliptic curve key. */
    int KEY_TYPE_ECDH = 4;

    /**
     * Gets the bit-strength of this key.
     *
     * @return  the bit-strength of this key.
     */
    int getStrength() throws SSLException;

    /**
     * Determines the type of key.
     *
     * @return  the type of key.
     */
    int getType() throws SSLException;
}
