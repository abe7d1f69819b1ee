package com.elvinex.jcrypto.provider;

import java.security.Provider;

/**
 * The JCRYPTO security provider. Its services hand the work on to the JDK's
 * own engines: the "BBS" random generator and the "PKCS12" key store.
 */
public class JCRYPTO extends Provider {

    public static final String NAME = "JCRYPTO";

    public JCRYPTO() {
        super(NAME, "5.2", "KeyTools Crypto provider (BBS random, PKCS12 key store)");
        put("SecureRandom.BBS", "com.elvinex.jcrypto.provider.BBSRandom");
        put("SecureRandom.BBS ThreadSafe", "true");
        put("KeyStore.PKCS12", "com.elvinex.jcrypto.provider.PKCS12KeyStore");
    }
}
