package com.elvinex.jcrypto.pkcs;

/**
 * Thrown by the PKCS encoders and decoders.
 */
public class PKCSException extends Exception {

    public PKCSException(String message) {
        super(message);
    }

    /**
     * The message is copied from the cause, so a null cause throws NullPointerException.
     */
    public PKCSException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public PKCSException(String message, Throwable cause) {
        super(message, cause);
    }
}
