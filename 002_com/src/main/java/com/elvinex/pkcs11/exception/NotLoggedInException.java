package com.elvinex.pkcs11.exception;

/**
 * Thrown when no user is logged in (CKR_USER_NOT_LOGGED_IN).
 */
public class NotLoggedInException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0x101.
     */
    public NotLoggedInException(String message, int errorCode) {
        super(message, errorCode);
    }
}
