package com.elvinex.jpkiplus.x509.extensions;

/**
 * Thrown for a malformed or unexpected extension.
 */
public class ExtensionsException extends Exception {

    /**
     * Thrown by Extension.fromASN1Object when the identifier is not the subclass's.
     */
    public ExtensionsException(String message) {
        super(message);
    }
}
