package com.elvinex.pkcs11.exception;

/**
 * Thrown when the PIN is too short or too long (CKR_PIN_LEN_RANGE).
 */
public class InvalidLengthPINException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0xA2.
     */
    public InvalidLengthPINException(String message, int errorCode) {
        super(message, errorCode);
    }
}
