/*
 * Wraps a java.security PublicKey and dispatches on the type from getType(): 0 (RSA), 1 (DSA) or 2
 * (DH). encode writes key values into a caller-supplied buffer as length-prefixed fields. encrypt
 * and verify run the RSA key through a PKCS#1 cipher, and verify also handles DSA through a
 * NullwithDSA Signature. Each method rethrows SSLException unchanged and wraps any other
 * exception, such as a failed cast, in a new SSLException.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.SSLException;

import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * JSSL implementation of public keys.
 */
public class JSSLPublicKey extends JSSLKey implements JPublicKey {
    /**
     * The same object is handed to the JSSLKey constructor; each type case casts it to the
     * interface it needs, so a type number that does not match the key class ends in a wrapped
     * ClassCastException.
     */
    PublicKey publicKey;

    /**
     * Passed to doFinal after update, so the cipher finishes the input it has buffered without
     * being given more data.
     */
    private static final byte[] zero = new byte[0];

    public JSSLPublicKey(PublicKey publicKey) {
        super(publicKey);

        this.publicKey = publicKey;
    }

    /**
     * Writes into data from index from and returns the number of bytes written; the caller must
     * size data. The params flag is only read in the DH case.
     */
    public int encode(byte[] data, int from, boolean params)
        throws SSLException {
        int type = getType();

        try {
            int p;
            int l;

            switch (type) {
            case 0: // RSA: length-prefixed modulus and public exponent
                RSAPublicKey pub = (RSAPublicKey) publicKey;

                p = from;

                // toByteArray gives two's-complement bytes, so a 1024-bit modulus whose top bit is
                // set comes out as 129 bytes with a leading 0x00.
                byte[] modulus = pub.getModulus().toByteArray();

                l = modulus.length;
                // Two-byte big-endian length, so l = 129 is written as 0x00 0x81.
                data[p++] = (byte) (l >> 8);
                data[p++] = (byte) (l);
                System.arraycopy(modulus, 0, data, p, l);

                p += l;

                byte[] expo = pub.getPublicExponent().toByteArray();

                l = expo.length;
                data[p++] = (byte) (l >> 8);
                data[p++] = (byte) (l);
                System.arraycopy(expo, 0, data, p, l);

                p += l;

                // p is advanced past the exponent, so the returned count includes the final l
                // bytes.
                return p - from;
            case 2: // DH: optionally p and g, then y, each length-prefixed
                DHPublicKey dhpub = (DHPublicKey) publicKey;
                p = from;

                byte[] y = dhpub.getY().toByteArray();

                l = y.length;

                // With params the fields go out in the order p, g, y; without it only y is
                // written.
                if (params) {
                    DHParameterSpec dhparam = dhpub.getParams();
                    byte[] g = dhparam.getG().toByteArray();
                    byte[] N = dhparam.getP().toByteArray();

                    int lenN = N.length;
                    data[p++] = (byte) (lenN >> 8);
                    data[p++] = (byte) lenN;
                    System.arraycopy(N, 0, data, p, lenN);

                    p += lenN;

                    int leng = g.length;
                    data[p++] = (byte) (leng >> 8);
                    data[p++] = (byte) (leng);
                    System.arraycopy(g, 0, data, p, leng);

                    p += leng;

                    data[p++] = (byte) (l >> 8);
                    data[p++] = (byte) (l);
                    System.arraycopy(y, 0, data, p, l);

                    p += l;

                    return p - from;
                }                 else {
                    data[p++] = (byte) (l >> 8);
                    data[p++] = (byte) (l);
                    System.arraycopy(y, 0, data, p, l);

                    p += l;

                    return p - from;
                }
            default:
                throw new SSLException("Unsupported key type: " + publicKey);
            }
        } catch (SSLException sslex) {
            throw sslex;
        } catch (Exception ex) {
            throw new SSLException("Encode error", ex);
        }
    }

    /**
     * Encrypts src[from..from+l-1], copies the ciphertext into dst at index j and returns its
     * length; dst must have room for it.
     */
    public int encrypt(byte[] src, int from, int l, byte[] dst, int j)
        throws SSLException {
        int type = getType();

        try {
            switch (type) {
            case 0: // RSA
                Cipher enc = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                enc.init(Cipher.ENCRYPT_MODE, publicKey);

                // The pieces from update and from doFinal are concatenated to form the whole
                // ciphertext.
                byte[] a = enc.update(src, from, l);
                byte[] b = enc.doFinal(zero);
                byte[] r = JSSLUtils.concatenate(a, b);

                System.arraycopy(r, 0, dst, j, r.length);

                return r.length;
            default:
                throw new SSLException("Unsupported key type: " + publicKey);
            }
        } catch (SSLException sslex) {
            throw sslex;
        } catch (Exception ex) {
            throw new SSLException("Encrypt error", ex);
        }
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * For RSA the signed block is recovered by decrypting sig with the public key and then
     * compared with data. For DSA, data is fed to the Signature and checked against the l
     * signature bytes that start at sig[from].
     */
    public boolean verify(byte[] sig, int from, int l, byte[] data)
        throws SSLException {
        int type = getType();

        try {
            switch (type) {
            case 0: // RSA
                Cipher enc = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                enc.init(Cipher.DECRYPT_MODE, publicKey);

                byte[] a = enc.update(sig, from, l);
                byte[] b = enc.doFinal(zero);
                byte[] r = JSSLUtils.concatenate(a, b);

                return JSSLUtils.equals(r, data);
            case 1: // DSA
                java.security.Signature dsaSig = Signature.getInstance("NullwithDSA");
                dsaSig.initVerify(publicKey);

                dsaSig.update(data);

                // Copies the signature range into an array of exactly l bytes for verify.
                byte[] rd = new byte[l];

                System.arraycopy(sig, from, rd, 0, l);

                return dsaSig.verify(rd);
            default:
                throw new SSLException("Unsupported key type: " + publicKey);
            }
        } catch (SSLException sslex) {
            throw sslex;
        } catch (Exception ex) {
            throw new SSLException("Verify error", ex);
        }
    }
}
