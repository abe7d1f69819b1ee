package com.gallerel.webservices.util;

/**
 * An exception that carries the exception it was raised for.
 */
public class NestingException extends Exception {

    private Throwable _nested;

    /** The exception this one was raised for, or null. */
    public Throwable getNestedException() {
        // Kept apart from Throwable's own cause; getCause does not return it.
        return _nested;
    }
}
