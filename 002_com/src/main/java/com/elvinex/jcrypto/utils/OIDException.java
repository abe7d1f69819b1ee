package com.elvinex.jcrypto.utils;

/**
 * Thrown when an object identifier is unknown or malformed.
 */
public class OIDException extends Exception {

    /**
     * Carries only the message; getOIDFromString puts the rejected input in it.
     */
    public OIDException(String message) {
        super(message);
    }
}
