package com.elvinex.jssl.impl;

public class SSLArgumentException extends SSLException {

    /**
     * Constructs an exception with the default detail message.
     */
    public SSLArgumentException() {
        super();
    }

    /**
     * Creates an exception.
     *
     * @param s                the detail message.
     */
    public SSLArgumentException(String s) {
        super(s);
    }
}
