package com.elvinex.pkcs11.provider.keygen.profile;

/**
 * Thrown when a key generation profile cannot meet the requested key usage.
 */
public class ProfileException extends Exception {

    /**
     * Carries no cause; the message alone describes the failure.
     */
    public ProfileException(String message) {
        super(message);
    }
}
