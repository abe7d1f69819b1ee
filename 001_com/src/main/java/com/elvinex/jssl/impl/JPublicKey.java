package com.elvinex.jssl.impl;

/**
 * Public key operations for encoding, key exchange encryption and signature checks.
 */
public interface JPublicKey extends JKey {

    /**
     * Gets the encoded form of this public key. For Diffie-Hellman public
     * keys, the encoded form is a DER-encoded DHPublicKey ASN.1 object. For
     * RSA public keys, the encoded form is a DER-encoded RSAPublicKey ASN.1
     * object.
     *
     * @param  out             a buffer in which to store the encoded key info.
     * @param  off             the offset within the buffer.
     * @param  flag            an encoding option.
     *
     * @return                 the length of the encoded key info.
     */
    int encode(byte[] out, int off, boolean flag) throws SSLException;

    /**
     * Encrypts a series of keys using this public key.
     *
     * @param  in              the keys to encrypt.
     * @param  off             the offset within the keys.
     * @param  len             the length of the keys.
     * @param  out             a buffer in which to store the encrypted keys.
     * @param  n               the size of the encrypted keys.
     *
     * @return                 the length of the encrypted keys.
     */
    int encrypt(byte[] in, int off, int len, byte[] out, int n) throws SSLException;

    /**
     * Verify a signature.
     *
     * @param  digest          the hash digest.
     * @param  off             the offset within the digest.
     * @param  len             the length of the digest.
     * @param  signature       the signature.
     *
     * @return                 true if the signature is valid.
     */
    boolean verify(byte[] digest, int off, int len, byte[] signature) throws SSLException;
}
