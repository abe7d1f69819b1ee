package com.gallerel.webservices.util;

/**
 * An exception that carries the exception it was raised for.
 */
public class NestingException extends Exception {

    private Throwable _nested;

    public NestingException(String message) {
        super(message);
    }

    public NestingException(String message, Throwable nested) {
        super(message, nested);
        _nested = nested;
    }

    public NestingException(Throwable nested) {
        super(nested == null ? null : nested.getMessage(), nested);
        _nested = nested;
    }

    /** The exception this one was raised for, or null. */
    public Throwable getNestedException() {
        return _nested;
    }
}
