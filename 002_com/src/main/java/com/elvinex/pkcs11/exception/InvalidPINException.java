package com.elvinex.pkcs11.exception;

/**
 * Thrown when the PIN has invalid characters (CKR_PIN_INVALID).
 */
public class InvalidPINException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0xA1.
     */
    public InvalidPINException(String message, int errorCode) {
        super(message, errorCode);
    }
}
