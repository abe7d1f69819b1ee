package com.elvinex.util.security;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Key helpers.
 */
public class SecurityUtil {

    private SecurityUtil() {
    }

    /**
     * Rebuilds a key from its standard encoding with the installed key
     * factories, so a key object from another provider (for example one read
     * from a certificate) becomes a key the signing and key-generation engines
     * accept, with its full parameters.
     */
    public static Key repair(Key key) throws Exception {
        // Throws NoSuchAlgorithmException if no installed provider knows the key's algorithm.
        KeyFactory kf = KeyFactory.getInstance(key.getAlgorithm());
        if (key instanceof PublicKey)
            return kf.generatePublic(new X509EncodedKeySpec(key.getEncoded()));
        if (key instanceof PrivateKey)
            return kf.generatePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
        // Keys that are neither public nor private, such as secret keys, come back unchanged.
        return key;
    }
}
