package com.elvinex.pkcs11.exception;

import com.elvinex.jcryptoki.Exceptions.ckException;

/**
 * A PKCS#11 failure. getTypedException gives the subclass for the token's PIN and
 * login errors (by its return value, CKR_*).
 */
public class PKCS11Exception extends Exception {

    public PKCS11Exception(String message) {
        // -1 marks a failure with no token return value, such as a local check.
        this(message, -1);
    }

    public PKCS11Exception(String message, int errorCode) {
        super(message);
    }

    /**
     * Maps the CKR_* value to its subclass, so callers can catch a PIN or login error by type. Any
     * other code gives a plain PKCS11Exception.
     */
    public static PKCS11Exception getTypedException(ckException e) {
        int code = e.getErrorCode();
        String msg = e.getMessage();
        PKCS11Exception r;
        switch (code) {
            case 0xA0: r = new IncorrectPINException(msg, code); break;
            case 0xA1: r = new InvalidPINException(msg, code); break;
            case 0xA2: r = new InvalidLengthPINException(msg, code); break;
            case 0xA4: r = new BlockedPINException(msg, code); break;
            case 0x100: r = new AlreadyLoggedInException(msg, code); break;
            case 0x101: r = new NotLoggedInException(msg, code); break;
            case 0x102: r = new UserPINNotInitializedException(msg, code); break;
            default: r = new PKCS11Exception(msg, code); break;
        }
        // The ckException is kept as the cause, so its stack trace survives.
        r.initCause(e);
        return r;
    }
}
