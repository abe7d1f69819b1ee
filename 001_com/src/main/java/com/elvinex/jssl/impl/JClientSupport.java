package com.elvinex.jssl.impl;

/**
 * Client-side key operations for building server keys from handshake key exchange parameters.
 */
public interface JClientSupport extends JSupport {

    /**
     * Create a public key that corresponds to the given Diffie-Hellman
     * parameters. The key might be an RSA key.
     *
     * @param prime            the MSB first prime, always 1024 bits.
     * @param generator        the MSB first generator.
     * @param serverPublicKey  the MSB first server public key.
     *
     * @return the new public key.
     */
    JPublicKey createDHPublicKey(byte[] prime, byte[] generator, byte[] serverPublicKey) throws SSLException;

    /**
     * Create an RSA public key with a given modulus and public exponent,
     * both MSB first.
     *
     * @return the new public key.
     */
    JPublicKey createRSAPublicKey(byte[] modulus, byte[] publicExponent) throws SSLException;

    /**
     * Generate an ephemeral keypair by deriving if from a given
     * Diffie-Hellman public key of this keypair.
     *
     * @param  peerPublicKey  the public key from which the Diffie-Hellman
     *                        parameters are derived to create the key.
     *
     * @return                the keypair.
     */
    JKeyPair deriveDHKeyPair(JPublicKey peerPublicKey) throws SSLException;
}
