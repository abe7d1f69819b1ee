/*
 * Stand-in for the PKCS#11 device side: the exception of the cryptoki binding,
 * carrying a PKCS#11 return value (CKR_*). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Exceptions;

public class ckException extends Exception {

    private final int errorCode;

    public ckException(int errorCode) {
        this(errorCode, "PKCS#11 error 0x" + Integer.toHexString(errorCode));
    }

    public ckException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
