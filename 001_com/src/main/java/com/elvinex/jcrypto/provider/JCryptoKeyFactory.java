package com.elvinex.jcrypto.provider;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.provider.spec.PEMPrivateKeySpec;
import com.elvinex.jcrypto.provider.spec.PKCS1EncodedKeySpec;
import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedKeySpec;
import com.elvinex.jcrypto.utils.Buffer;

/**
 * JCRYPTO key factories. They read the toolkit's own key specs (encrypted
 * PKCS#8, PKCS#1, OpenSSL PEM) and hand everything else on to the next
 * provider's key factory for the algorithm.
 */
public abstract class JCryptoKeyFactory extends KeyFactorySpi {

    public static class RSA extends JCryptoKeyFactory {
        public RSA() {
            super("RSA");
        }
    }

    public static class DSA extends JCryptoKeyFactory {
        public DSA() {
            super("DSA");
        }
    }

    public static class DH extends JCryptoKeyFactory {
        public DH() {
            super("DH");
        }
    }

    /** X9.42 Diffie-Hellman keys, held as the JDK's DH keys. */
    public static class X942DH extends JCryptoKeyFactory {
        public X942DH() {
            // X9.42 keys are ordinary DH keys. Delegation and the key-algorithm check in
            // engineGeneratePrivate both use "DH".
            super("DH");
        }
    }

    /**
     * A DH public key known by its public value alone, as an SSL server reads it from the
     * client's key exchange; the key agreement supplies the group of its own private key.
     */
    static class PublicValue implements DHPublicKey {
        private final BigInteger y;

        /**
         * Domain parameters are never held, so getParams is always null. The key agreement relies
         * on that to recognise this key.
         */
        PublicValue(BigInteger y) {
            this.y = y;
        }

        public BigInteger getY() {
            return y;
        }

        public DHParameterSpec getParams() {
            return null;
        }

        public String getAlgorithm() {
            return "DH";
        }

        /**
         * There is no encoding, because a value without its group cannot form a
         * SubjectPublicKeyInfo.
         */
        public String getFormat() {
            return null;
        }

        public byte[] getEncoded() {
            return null;
        }
    }

    private final String algorithm;

    protected JCryptoKeyFactory(String algorithm) {
        this.algorithm = algorithm;
    }

    /** Two bytes per character, big-endian, as the PKCS#12 password-based schemes use. */
    static Buffer bmp(char[] pw) throws Exception {
        // Output length is twice the character count, with no terminator added. For example, "ab"
        // gives 00 61 00 62, and an empty password gives an empty buffer.
        byte[] b = new byte[pw.length * 2];
        for (int i = 0; i < pw.length; i++) {
            b[2 * i] = (byte) (pw[i] >> 8);
            b[2 * i + 1] = (byte) pw[i];
        }
        return new Buffer(b);
    }

    /** The first provider after JCRYPTO that serves the service, such as "KeyFactory.DH". */
    static Provider next(String service) {
        // This returns null when no provider serves the service. Order follows provider
        // preference, so the result is the most preferred non-JCRYPTO provider.
        Provider[] ps = Security.getProviders(service);
        for (int i = 0; ps != null && i < ps.length; i++) {
            if (!JCRYPTO.NAME.equals(ps[i].getName()))
                return ps[i];
        }
        return null;
    }

    private KeyFactory next() throws InvalidKeySpecException {
        Provider p = next("KeyFactory." + algorithm);
        try {
            // A missing provider and a failed getInstance both end in the same
            // InvalidKeySpecException.
            if (p != null)
                return KeyFactory.getInstance(algorithm, p);
        } catch (Exception e) {
            // reported below
        }
        throw new InvalidKeySpecException("No key factory for " + algorithm);
    }

    protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
        PrivateKey k;
        // The three toolkit specs build the key here. Every other spec goes to the next provider's
        // factory, which already matches the algorithm.
        if (spec instanceof PKCS8EncryptedKeySpec) {
            PKCS8EncryptedKeySpec e = (PKCS8EncryptedKeySpec) spec;
            try {
                // The password goes in as two bytes per character, the form KeyEncoder also uses
                // when encrypting.
                k = PKCS_8.decode(bmp(e.getPassword()), e.getEncoded());
            } catch (Exception ex) {
                throw new InvalidKeySpecException(ex.getMessage());
            }
        } else if (spec instanceof PKCS1EncodedKeySpec) {
            if (!"RSA".equals(algorithm))
                throw new InvalidKeySpecException("PKCS#1 keys are RSA keys");
            try {
                k = next().generatePrivate(new PKCS8EncodedKeySpec(
                    PEMPrivateKeySpec.pkcs1ToPkcs8(((PKCS1EncodedKeySpec) spec).getEncoded())));
            } catch (InvalidKeySpecException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new InvalidKeySpecException(ex.getMessage());
            }
        } else if (spec instanceof PEMPrivateKeySpec) {
            // The PEM spec receives this factory's algorithm, so X942DH asks it for "DH".
            k = ((PEMPrivateKeySpec) spec).getPrivateKey(algorithm);
        } else {
            return next().generatePrivate(spec);
        }
        // A decoded key of another type is rejected. For example, an encrypted DSA key given to
        // the RSA factory fails here.
        if (!algorithm.equalsIgnoreCase(k.getAlgorithm()))
            throw new InvalidKeySpecException("Not a " + algorithm + " key: " + k.getAlgorithm());
        return k;
    }

    protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
        // A DH spec with no prime carries only the peer's public value. It becomes a PublicValue
        // for JCryptoKeyAgreement to complete with its own group.
        if (spec instanceof DHPublicKeySpec && ((DHPublicKeySpec) spec).getP() == null)
            return new PublicValue(((DHPublicKeySpec) spec).getY());
        return next().generatePublic(spec);
    }

    protected KeySpec engineGetKeySpec(Key key, Class spec) throws InvalidKeySpecException {
        return next().getKeySpec(key, spec);
    }

    protected Key engineTranslateKey(Key key) throws java.security.InvalidKeyException {
        try {
            return next().translateKey(key);
        } catch (InvalidKeySpecException e) {
            // KeyFactorySpi declares InvalidKeyException here, so only the message of the failed
            // lookup survives.
            throw new java.security.InvalidKeyException(e.getMessage());
        }
    }
}
