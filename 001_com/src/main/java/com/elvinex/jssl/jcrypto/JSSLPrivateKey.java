package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jssl.impl.JPrivateKey;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JDH;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * JSSL implementation of private keys.
 */
public class JSSLPrivateKey extends JSSLKey implements JPrivateKey {
    /**
     * Held alongside the superclass copy so the cipher, agreement and signature calls can use the
     * JCA key directly.
     */
    PrivateKey privateKey;

    /**
     * Empty input passed to doFinal after update, so all output is produced by the final call.
     */
    private static final byte[] zero = new byte[0];

    public JSSLPrivateKey(PrivateKey privateKey) {
        super(privateKey);

        this.privateKey = privateKey;
    }

    /**
     * Decrypts len bytes of src starting at from; only RSA keys (type 0) are accepted and any
     * other type raises SSLException.
     */
    public byte[] decrypt(byte[] src, int from, int len) throws SSLException {
        int type = getType();

        try {
            switch (type) {
            case 0: // RSA
                Cipher dec = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                dec.init(Cipher.DECRYPT_MODE, privateKey);

                // update may buffer everything and return nothing until doFinal, so both results
                // are joined.
                byte[] a = dec.update(src, from, len);
                byte[] b = dec.doFinal(zero);
                byte[] r = JSSLUtils.concatenate(a, b);

                return r;
            default:
                throw new SSLException("Unsupported key type: " + privateKey);
            }
        } catch (SSLException sslex) {
            // Rethrown as is so the unsupported-type message is not wrapped as a generic decrypt
            // error.
            throw sslex;
        } catch (Exception ex) {
            throw new SSLException("Decrypt error", ex);
        }
    }

    /**
     * Computes the Diffie-Hellman shared secret from this private key and the peer's public value;
     * both keys must be type 2.
     */
    public byte[] derive(JPublicKey k) throws SSLException {
        int type = getType();

        try {
            switch (type) {
            case 2: // DH
                if (k.getType() != 2) {
                    throw new SSLException("Not a DH public key");
                }

                DHPrivateKey djing = (DHPrivateKey) privateKey;
                DHParameterSpec param = djing.getParams();

                JPublicKey dhPublicKey = k;
                // The peer key carries only its public value; p and g are taken from this private
                // key's parameters, so both sides must share them.
                JDH dh = (JDH) ((JSSLPublicKey) dhPublicKey).getPublicKey();
                DHPublicKeySpec dspec = new DHPublicKeySpec(dh.getValue(),
                        param.getP(), param.getG());
                PublicKey sjing = KeyFactory.getInstance("DH").generatePublic(dspec);

                KeyAgreement ka = KeyAgreement.getInstance("DH");

                // The strong PRNG is passed to init along with the parameters taken from this key.
                ka.init(privateKey, param, JSSLUtils.getStrongPRNG());
                ka.doPhase(sjing, true);

                return ka.generateSecret();
            default:
                throw new SSLException("Unsupported key type: " + privateKey);
            }
        } catch (SSLException sslex) {
            throw sslex;
        } catch (Exception ex) {
            // DH failures are reported with the same "Decrypt error" text as decrypt.
            throw new SSLException("Decrypt error", ex);
        }
    }

    /**
     * Downloads a private key from the supplied URL and extracts an
     * <code>JSSLPrivateKey</code> object using PKCS#1 encoding.
     *
     * @param src URL to download from
     */
    public static JSSLPrivateKey downloadPKCS1(URL src)
        throws IOException {
        return fromPKCS1(JSSLUtils.download(src));
    }

    /**
     * Downloads a private key from the supplied URL and extracts an
     * <code>JSSLPrivateKey</code> object using PKCS#8 encoding. Assumes
     * noEncryption. Equivalent to
     * <code>downloadPKCS8(src, (String) null)</code>.
     *
     * @param src URL to download from
     */
    public static JSSLPrivateKey downloadPKCS8(URL src) throws IOException {
        return downloadPKCS8(src, (String) null);
    }

    /**
     * Downloads a private key from the supplied URL and extracts an
     * <code>JSSLPrivateKey</code> object using PKCS#8 encoding.
     *
     * @param src URL to download from
     * @param password the password for the encrypted key or null if key is not
     * encrypted
     */
    public static JSSLPrivateKey downloadPKCS8(URL src, String password)
        throws IOException {
        return fromPKCS8(JSSLUtils.download(src), password);
    }

    /**
     * Converts using PKCS#1 encoding to a private key. Equivalent to
     * <code>fromPKCS1(key, 0, key.length)</code>.
     *
     * @param key the DER- or PEM-encoded private key
     */
    public static JSSLPrivateKey fromPKCS1(byte[] key) throws SSLException {
        return fromPKCS1(key, 0, key.length);
    }

    /**
     * Converts using PKCS#1 encoding to a private key. The key is given in
     * either DER or PEM. Encoding is allowed to span <code>key[from]</code>
     * through <code>key[from+len-1]</code>.
     *
     * @param key <code>byte[]</code> containing DER- or PEM-encoded key
     * @param from starting index
     * @param len length
     */
    public static JSSLPrivateKey fromPKCS1(byte[] key, int from, int len)
        throws SSLException {
        // Whichever branch runs, encoded holds the whole key, so from and len are reset to cover
        // all of it.
        byte[] encoded;

        // A DER input is cut to key[from..from+len-1].
        if (JSSLUtils.isDER(key, from, len)) {
            encoded = JSSLUtils.extract(key, from, len);
            from = 0;
            len = encoded.length;
        } else {
            encoded = JSSLUtils.fromPEM(key, from, len, "PRIVATE KEY");
            from = 0;
            len = encoded.length;
        }

        try {
            // The bytes go to the RSA KeyFactory wrapped in a PKCS8EncodedKeySpec, the spec class
            // used for private keys.
            PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(encoded);
            PrivateKey pk = KeyFactory.getInstance("RSA").generatePrivate(ks);

            return (new JSSLPrivateKey(pk));
        } catch (Exception ex) {
            throw new SSLException("PKCS#1 error", ex);
        }
    }

    /**
     * Converts using PKCS#8 encoding to a private key. The key is assumed not
     * to be encrypted. Equivalent to <code>fromPKCS8(key, (String) null)</code>.
     *
     * @param key the DER- or PEM-encoded private key
     */
    public static JSSLPrivateKey fromPKCS8(byte[] key) throws SSLException {
        return fromPKCS8(key, (String) null);
    }

    /**
     * Converts using PKCS#8 encoding to a private key. The key is assumed not
     * to be encrypted. Equivalent to <code>fromPKCS8(key, from, len, (String)
     * null)</code>.
     *
     * @param key <code>byte[]</code> containing the DER- or PEM-encoded
     * private key
     * @param from starting index
     * @param len length
     */
    public static JSSLPrivateKey fromPKCS8(byte[] key, int from, int len)
        throws SSLException {
        return fromPKCS8(key, from, len, (String) null);
    }

    /**
     * Converts using PKCS#8 encoding to a private key.
     *
     * @param key <code>byte[]</code> containing the DER- or PEM-encoded
     * private key
     * @param from starting index
     * @param len length
     * @param password the password for the encrypted key or null if key is not
     * encrypted
     */
    public static JSSLPrivateKey fromPKCS8(byte[] key, int from, int len,
        String password) throws SSLException {
        // Same DER/PEM handling as fromPKCS1: the DER range is cut out, and PEM is decoded
        // using the "PRIVATE KEY" label.
        byte[] encoded;

        if (JSSLUtils.isDER(key, from, len)) {
            encoded = JSSLUtils.extract(key, from, len);
            from = 0;
            len = encoded.length;
        } else {
            encoded = JSSLUtils.fromPEM(key, from, len, "PRIVATE KEY");
            from = 0;
            len = encoded.length;
        }

        try {
            PrivateKey pk;

            // A null password means a plain PrivateKeyInfo; any other value, including an empty
            // string, takes the encrypted path.
            if (password == null) {
                pk = PKCS_8.decodePrivateKeyInfo(DERCoder.decode(encoded));
            } else {
                // The password is converted to bytes by getUnicodeBytes before the PKCS#8
                // decryption.
                pk = PKCS_8.decode(new Buffer(JSSLUtils.getUnicodeBytes(
                            password)), encoded);
            }

            return new JSSLPrivateKey(pk);
        } catch (Exception ex) {
            throw new SSLException("Error PKCS#8-decoding key", ex);
        }
    }

    /**
     * Converts using PKCS#8 encoding to a private key. Equivalent to
     * <code>fromPKCS8(key, 0, key.length, password)</code>.
     *
     * @param key the DER- or PEM-encoded private key
     * @param password the password for the encrypted key or null if key is not
     * encrypted
     */
    public static JSSLPrivateKey fromPKCS8(byte[] key, String password)
        throws SSLException {
        return fromPKCS8(key, 0, key.length, password);
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Loads a private key using PKCS#1 encoding.
     *
     * @param file the <code>File</code> to read
     * @see #fromPKCS1
     */
    public static JSSLPrivateKey loadPKCS1(File file) throws IOException {
        return fromPKCS1(JSSLUtils.load(file));
    }

    /**
     * Loads a private key using PKCS#1 encoding.
     *
     * @param filename the name of the file to read
     * @see #fromPKCS1
     */
    public static JSSLPrivateKey loadPKCS1(String filename) throws IOException {
        return loadPKCS1(new File(filename));
    }

    /**
     * Loads a private key using PKCS#8 encoding. Assumes that the key is not
     * encrypted. Equivalent to <code>loadPKCS8(file, (String) null)</code>.
     *
     * @param file the <code>File</code> to read
     * @see #fromPKCS8
     */
    public static JSSLPrivateKey loadPKCS8(File file) throws IOException {
        return loadPKCS8(file, (String) null);
    }

    /**
     * Loads a private key using PKCS#8 encoding.
     *
     * @param file the <code>File</code> to read
     * @param password the password for the encrypted key or null if key is not
     * encrypted
     * @see #fromPKCS8
     */
    public static JSSLPrivateKey loadPKCS8(File file, String password)
        throws IOException {
        return fromPKCS8(JSSLUtils.load(file), password);
    }

    /**
     * Loads a private key using PKCS#8 encoding. Assumes that the key is not
     * encrypted. Equivalent to <code>loadPKCS8(new File(filename))</code>.
     *
     * @param filename the name of the file to read
     * @see #fromPKCS8
     */
    public static JSSLPrivateKey loadPKCS8(String filename) throws IOException {
        return loadPKCS8(new File(filename));
    }

    /**
     * Loads a private key using PKCS#8 encoding.
     *
     * @param filename the name of the file to read
     * @param password the password for the encrypted key or null if key is not
     * encrypted
     * @see #fromPKCS8
     */
    public static JSSLPrivateKey loadPKCS8(String filename, String password)
        throws IOException {
        return loadPKCS8(new File(filename), password);
    }

    /**
     * Writes the signature into sig at sigOff and returns its length; sig must have room, or the
     * copy throws and is reported as a sign error.
     */
    public int sign(byte[] data, byte[] sig, int sigOff) throws SSLException {
        int type = getType();

        try {
            switch (type) {
            case 1: // DSA
                // "NullwithDSA" signs data as given, without hashing it first, so the caller
                // supplies the digest.
                java.security.Signature dsaSig = java.security.Signature.getInstance("NullwithDSA");
                dsaSig.initSign(privateKey);
                dsaSig.update(data);

                byte[] signbytes = dsaSig.sign();

                System.arraycopy(signbytes, 0, sig, sigOff, signbytes.length);

                return signbytes.length;
            case 0: // RSA
                final PrivateKey privatekey = getPrivateKey();

                // keys held by the PKCS#11 provider are signed through that provider
                if (privatekey.getClass().getName()
                         .equals("com.elvinex.pkcs11.provider.PKCS11_RSA_PrivateKeyHolder")) {
                    Signature software_rsa_sig = Signature.getInstance("NullwithRSA",
                            "JCRYPTO_PKCS11");
                    software_rsa_sig.initSign(privatekey);
                    software_rsa_sig.update(data);

                    byte[] res = software_rsa_sig.sign();

                    System.arraycopy(res, 0, sig, sigOff, res.length);

                    return res.length;
                } else {
                    // Software RSA signing is done as PKCS#1 private-key encryption of the
                    // caller's data, which is not hashed here.
                    Cipher enc = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                    enc.init(Cipher.ENCRYPT_MODE, privatekey);

                    byte[] a = enc.doFinal(data);

                    System.arraycopy(a, 0, sig, sigOff, a.length);

                    return a.length;
                }
            default:
                throw new SSLException("Unsupported key type: " + privateKey);
            }
        } catch (SSLException sslex) {
            throw sslex;
        } catch (Exception ex) {
            throw new SSLException("Sign error", ex);
        }
    }

    /**
     * Returns the encoded form of this RSA private key.
     */
    public byte[] toPKCS1() throws SSLException {
        // getEncoded returns the key's own encoding, which need not be bare PKCS#1.
        int type = getType();

        if (type != 0) {
            throw new SSLException("PKCS#1 only encodes RSA keys");
        }

        return privateKey.getEncoded();
    }

    /**
     * Encodes this private key as a PKCS#8 object. Equivalent to
     * <code>toPKCS8((String) null)</code>.
     */
    public byte[] toPKCS8() throws SSLException {
        return toPKCS8((String) null);
    }

    /**
     * Encodes this private key as a PKCS#8 object, encrypted with 3-key
     * Triple-DES and SHA-1 based key derivation when a password is given.
     *
     * @param password the password to use in the encryption process or null for
     * unencrypted
     */
    public byte[] toPKCS8(String password) throws SSLException {
        // A null password yields unencrypted PrivateKeyInfo DER; otherwise the output is encrypted
        // with the PBE OID named below.
        try {
            return (password == null)
            ? DERCoder.encode(PKCS_8.encodePrivateKeyInfo(privateKey))
                                       : PKCS_8.encode(new Buffer(
                        JSSLUtils.getUnicodeBytes(password)), privateKey,
                        OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
        } catch (Exception ex) {
            throw new SSLException("Error PKCS#8-encoding key", ex);
        }
    }
}
