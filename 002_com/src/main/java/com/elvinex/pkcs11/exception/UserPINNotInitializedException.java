package com.elvinex.pkcs11.exception;

/**
 * Thrown when the user PIN is not set (CKR_USER_PIN_NOT_INITIALIZED).
 */
public class UserPINNotInitializedException extends PKCS11Exception {

    public UserPINNotInitializedException(String message, int errorCode) {
        super(message, errorCode);
    }
}
