package com.elvinex.pkcs11.provider;

import javax.crypto.SecretKey;

import com.elvinex.jcryptoki.Objects.ckDESKey;

/**
 * A DES or triple-DES key that stays on the token, referred to by its token
 * object; keyCount is the number of DES keys (1 or 3).
 */
public class PKCS11_SecretKeySpec implements SecretKey {

    private final ckDESKey key;
    private final int keyCount;

    public PKCS11_SecretKeySpec(ckDESKey key, int keyCount) {
        this.key = key;
        this.keyCount = keyCount;
    }

    public ckDESKey getKey() {
        return key;
    }

    public String getAlgorithm() {
        // Any count other than 1 is named DESede, so a count of 2 is too.
        return keyCount == 1 ? "DES" : "DESede";
    }

    /** Token keys have no encoding outside the token. */
    public String getFormat() {
        return null;
    }

    /**
     * Null, as with getFormat, because the key material never leaves the token. Use getKey for the
     * token object.
     */
    public byte[] getEncoded() {
        return null;
    }
}
