package com.elvinex.jcrypto;

import java.security.Security;

import com.elvinex.jcrypto.provider.JCRYPTO;

/**
 * Installs the JCRYPTO provider once, ahead of the others.
 */
public class JCryptoInit {

    private JCryptoInit() {
    }

    public static synchronized void init() {
        // Repeat calls do nothing. If JCRYPTO is already registered at some other position, it is
        // left there and not moved to position 1.
        if (Security.getProvider(JCRYPTO.NAME) == null)
            Security.insertProviderAt(new JCRYPTO(), 1);
    }
}
