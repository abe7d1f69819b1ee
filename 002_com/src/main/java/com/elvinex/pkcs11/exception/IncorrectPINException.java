package com.elvinex.pkcs11.exception;

/**
 * Thrown when the PIN is wrong (CKR_PIN_INCORRECT).
 */
public class IncorrectPINException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0xA0.
     */
    public IncorrectPINException(String message, int errorCode) {
        super(message, errorCode);
    }
}
