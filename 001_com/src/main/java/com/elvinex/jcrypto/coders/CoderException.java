package com.elvinex.jcrypto.coders;

/**
 * Thrown when an encoding cannot be produced or read.
 */
public class CoderException extends Exception {

    /**
     * Raised for malformed Base64 or DER input and for values that cannot be encoded.
     */
    public CoderException(String message) {
        super(message);
    }

    public CoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
