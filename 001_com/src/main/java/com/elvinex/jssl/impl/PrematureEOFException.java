package com.elvinex.jssl.impl;

import java.io.EOFException;

/**
 * End of stream reached before the expected close, kept apart from an ordinary EOF.
 */
public class PrematureEOFException extends EOFException {

    /**
     * Creates an exception with the default detail message.
     */
    public PrematureEOFException() {
        super();
    }

    /**
     * Creates an exception.
     *
     * @param s                the detail message.
     */
    public PrematureEOFException(String s) {
        super(s);
    }
}
