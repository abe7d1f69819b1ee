package com.elvinex.jssl.impl;

/**
 * Server-side support for session IDs, ephemeral keys and client authentication policy.
 */
public interface JServerSupport extends JSupport {

    /**
     * Allocate a session ID for the server.
     *
     * @return the new session ID.
     */
    SessionID allocateSessionID() throws SSLException;

    /**
     * Create a Diffie-Hellman public key with a given public value.
     *
     * @param publicValue  the public value, MSB first, 1024 bits size.
     *
     * @return             the new public key.
     */
    JPublicKey createDHPublicKey(byte[] publicValue) throws SSLException;

    /**
     * Generate a keypair.
     *
     * @param keyType    the type of key to be generated:
     *                   JKey.KEY_TYPE_RSA or JKey.KEY_TYPE_DH.
     * @param keySize    the size of the key.
     *
     * @return           the keypair.
     */
    JKeyPair generateKeyPair(int keyType, int keySize) throws SSLException;

    /**
     * Get the configured client authentication.
     *
     * @return ClientAuthentication.NONE, ClientAuthentication.REQUESTED,
     *         or ClientAuthentication.REQUIRED.
     */
    int getClientAuthentication();
}
