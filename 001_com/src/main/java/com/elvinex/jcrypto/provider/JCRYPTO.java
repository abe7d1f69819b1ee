package com.elvinex.jcrypto.provider;

import java.security.Provider;

/**
 * The JCRYPTO security provider. Its services hand the work on to the JDK's
 * own engines: the "BBS" random generator, the "PKCS12" key store, and RSA,
 * DSA and DH key factories that also read the toolkit's key specs, and the
 * single-block "RSA/NONE/PKCS1Padding" cipher.
 */
public class JCRYPTO extends Provider {

    public static final String NAME = "JCRYPTO";

    public JCRYPTO() {
        super(NAME, "5.2", "KeyTools Crypto provider (BBS random, PKCS12 key store, key factories for encrypted PKCS#8 and PKCS#1 keys)");
        put("SecureRandom.BBS", "com.elvinex.jcrypto.provider.BBSRandom");
        put("SecureRandom.BBS ThreadSafe", "true");
        put("KeyStore.PKCS12", "com.elvinex.jcrypto.provider.PKCS12KeyStore");
        put("KeyFactory.RSA", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$RSA");
        put("KeyFactory.DSA", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$DSA");
        put("KeyFactory.DH", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$DH");
        put("Cipher.RSA/NONE/PKCS1Padding", "com.elvinex.jcrypto.provider.RSANoneCipher");
    }
}
