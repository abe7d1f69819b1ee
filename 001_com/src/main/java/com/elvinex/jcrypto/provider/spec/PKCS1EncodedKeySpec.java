package com.elvinex.jcrypto.provider.spec;

import java.security.spec.EncodedKeySpec;

/**
 * An RSA private key as a DER PKCS#1 RSAPrivateKey. The JCRYPTO RSA key
 * factory reads it.
 */
public class PKCS1EncodedKeySpec extends EncodedKeySpec {

    public PKCS1EncodedKeySpec(byte[] encoded) {
        super(encoded);
    }

    public String getFormat() {
        return "PKCS#1";
    }
}
