package com.elvinex.jcrypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedKeySpec;
import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedParameterSpec;
import com.elvinex.jcrypto.utils.Buffer;

/**
 * Writes keys into key specs that need parameters, such as a password-encrypted
 * PKCS#8 key (PKCS8EncryptedKeySpec with a PKCS8EncryptedParameterSpec).
 */
public class KeyEncoder {

    private KeyEncoder(String algorithm) {
    }

    public static KeyEncoder getInstance(String algorithm) throws NoSuchAlgorithmException {
        // The name is checked case-insensitively but not kept. Every accepted algorithm is encoded
        // the same way through PKCS_8.
        if (!"RSA".equalsIgnoreCase(algorithm) && !"DSA".equalsIgnoreCase(algorithm)
                && !"DH".equalsIgnoreCase(algorithm) && !"X942DH".equalsIgnoreCase(algorithm)
                && !"EC".equalsIgnoreCase(algorithm))
            throw new NoSuchAlgorithmException("KeyEncoder " + algorithm + " not available");
        return new KeyEncoder(algorithm);
    }

    public KeySpec getKeySpec(Key key, Class spec, AlgorithmParameterSpec params)
            throws InvalidKeySpecException, InvalidKeyException {
        if (!(key instanceof PrivateKey))
            throw new InvalidKeyException("Private key expected");
        // Subclasses of PKCS8EncryptedKeySpec are accepted as well.
        if (!PKCS8EncryptedKeySpec.class.isAssignableFrom(spec))
            throw new InvalidKeySpecException("Unsupported key spec " + spec.getName());
        if (!(params instanceof PKCS8EncryptedParameterSpec))
            throw new InvalidKeySpecException("PKCS8EncryptedParameterSpec expected");
        try {
            PKCS8EncryptedParameterSpec p = (PKCS8EncryptedParameterSpec) params;
            // The same passphrase array both derives the encryption key and is stored in the
            // returned spec. Clearing it afterwards also clears the spec's copy.
            char[] pw = p.getPassphrase();
            return new PKCS8EncryptedKeySpec(
                PKCS_8.encode(JCryptoKeyFactory.bmp(pw), (PrivateKey) key, new ASN1ObjectIdentifier(p.getAlgorithm())),
                pw);
        } catch (Exception e) {
            // Every failure, including a null passphrase, is reported as InvalidKeySpecException
            // with the cause's message.
            throw new InvalidKeySpecException("PKCS#8 encryption failed: " + e.getMessage());
        }
    }
}
