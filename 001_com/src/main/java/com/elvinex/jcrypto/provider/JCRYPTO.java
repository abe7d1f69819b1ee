package com.elvinex.jcrypto.provider;

import java.security.Provider;

/**
 * The JCRYPTO security provider. Its services hand the work on to the JDK's
 * own engines: the "BBS" random generator, the "PKCS12" key store, and RSA,
 * DSA and DH key factories that also read the toolkit's key specs, the
 * single-block "RSA/NONE/PKCS1Padding" cipher, the toolkit's own RSA
 * signatures, X9.42 DH names for the JDK's DH keys, and a DH key agreement
 * that takes a peer key given by its public value alone.
 */
public class JCRYPTO extends Provider {

    public static final String NAME = "JCRYPTO";

    public JCRYPTO() {
        super(NAME, "5.2", "KeyTools Crypto provider (BBS random, PKCS12 key store, key factories for encrypted PKCS#8 and PKCS#1 keys)");
        // The algorithm names below are exact; for example, a caller must ask for "RSAwithSHA-1",
        // not "SHA1withRSA".
        put("SecureRandom.BBS", "com.elvinex.jcrypto.provider.BBSRandom");
        // This attribute lets the framework call BBSRandom from several threads without locking
        // around it.
        put("SecureRandom.BBS ThreadSafe", "true");
        put("KeyStore.PKCS12", "com.elvinex.jcrypto.provider.PKCS12KeyStore");
        // The key factories, the key agreement and the X9.42 generator find their delegates
        // through JCryptoKeyFactory.next, which skips providers named NAME. Renaming this provider
        // without changing NAME would make them find themselves.
        put("KeyFactory.RSA", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$RSA");
        put("KeyFactory.DSA", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$DSA");
        put("KeyFactory.DH", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$DH");
        // Only the NONE spelling is registered, so "RSA/ECB/PKCS1Padding" lookups never reach this
        // provider. That is why RSANoneCipher can ask for the ECB form by name.
        put("Cipher.RSA/NONE/PKCS1Padding", "com.elvinex.jcrypto.provider.RSANoneCipher");
        put("Signature.RSAwithSHA-1", "com.elvinex.jcrypto.provider.crypto.signatures.JCRYPTO_RSAwithSHASignature");
        put("Signature.RSAwithMD5", "com.elvinex.jcrypto.provider.crypto.signatures.JCRYPTO_RSAwithMD5Signature");
        put("Signature.RSAwithMD2", "com.elvinex.jcrypto.provider.crypto.signatures.JCRYPTO_RSAwithMD2Signature");
        put("Signature.NullwithRSA", "com.elvinex.jcrypto.provider.crypto.signatures.JCRYPTO_NullwithRSASignature");
        put("KeyFactory.X942DH", "com.elvinex.jcrypto.provider.JCryptoKeyFactory$X942DH");
        put("KeyPairGenerator.X942DH", "com.elvinex.jcrypto.provider.X942DHKeyPairGenerator");
        put("KeyAgreement.DH", "com.elvinex.jcrypto.provider.JCryptoKeyAgreement");
    }
}
