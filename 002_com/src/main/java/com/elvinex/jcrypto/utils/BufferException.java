package com.elvinex.jcrypto.utils;

/**
 * Thrown by Buffer on a bad index, size or argument.
 */
public class BufferException extends Exception {

    /**
     * Carries only a message; no cause exception is kept.
     */
    public BufferException(String message) {
        super(message);
    }
}
