package com.elvinex.jcrypto.provider.spec;

import java.security.spec.EncodedKeySpec;

/**
 * A private key as a DER PKCS#8 EncryptedPrivateKeyInfo, with the pass phrase
 * to open it. The JCRYPTO key factories read it; KeyEncoder writes it.
 */
public class PKCS8EncryptedKeySpec extends EncodedKeySpec {

    private final char[] password;

    public PKCS8EncryptedKeySpec(byte[] encoded, char[] password) {
        super(encoded);
        this.password = (password == null) ? null : password.clone();
    }

    public String getFormat() {
        return "PKCS#8 encrypted";
    }

    public char[] getPassword() {
        return (password == null) ? null : password.clone();
    }
}
