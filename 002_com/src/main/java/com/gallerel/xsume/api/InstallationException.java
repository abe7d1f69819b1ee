package com.gallerel.xsume.api;

/**
 * Thrown when an operation on an installation fails; the cause, if any, is the underlying failure.
 */
public class InstallationException extends Exception {

    /**
     * Without a cause; use the two-argument form to keep the underlying failure.
     */
    public InstallationException(String message) {
        super(message);
    }

    public InstallationException(String message, Throwable cause) {
        super(message, cause);
    }
}
