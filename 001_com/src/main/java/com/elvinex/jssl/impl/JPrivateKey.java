package com.elvinex.jssl.impl;

/**
 * Private key operations for key exchange and handshake signatures.
 */
public interface JPrivateKey extends JKey {

    /**
     * Decrypt the exchange keys using a Diffie-Hellman or Fortezza private
     * key.
     *
     * @param  publicKey       the public key.
     *
     * @return                 the exchange key data, or <code>null</code>.
     */
    byte[] derive(JPublicKey publicKey) throws SSLException;

    /**
     * Decrypts the exchange keys using a RSA private key. The random
     * element of the exchange keys must be included at the end of the
     * byte array.
     *
     * @param  keyBlock        the encrypted master secret.
     * @param  off             the offset within the byte array.
     * @param  len             the length of <code>keyBlock</code>
     *                         to read.
     *
     * @return                 the exchange key data, or <code>null</code>.
     */
    byte[] decrypt(byte[] keyBlock, int off, int len) throws SSLException;

    /**
     * Sign the digest of a handshake message.
     *
     * @param  digest          the digest of the handshake messages.
     * @param  signature       a buffer in which to store the signature.
     * @param  off             the offset within the buffer.
     *
     * @return                 the number of bytes of signature data.
     */
    int sign(byte[] digest, byte[] signature, int off) throws SSLException;
}
