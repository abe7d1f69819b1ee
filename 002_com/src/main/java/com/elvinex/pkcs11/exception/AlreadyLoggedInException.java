package com.elvinex.pkcs11.exception;

/**
 * Thrown when a user is already logged in (CKR_USER_ALREADY_LOGGED_IN).
 */
public class AlreadyLoggedInException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0x100.
     */
    public AlreadyLoggedInException(String message, int errorCode) {
        super(message, errorCode);
    }
}
