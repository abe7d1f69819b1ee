package com.elvinex.pkcs11.exception;

/**
 * Thrown when the PIN is locked (CKR_PIN_LOCKED).
 */
public class BlockedPINException extends PKCS11Exception {

    /**
     * errorCode is the token's return value; getTypedException passes 0xA4.
     */
    public BlockedPINException(String message, int errorCode) {
        super(message, errorCode);
    }
}
