package com.gallerel.xsume.installer;

/**
 * Thrown when installing, linking or rolling back files fails; the cause, if any, is the
 * underlying failure.
 */
public class InstallException extends Exception {

    /**
     * Without a cause; use the two-argument form to keep the underlying failure when there is one.
     */
    public InstallException(String message) {
        super(message);
    }

    public InstallException(String message, Throwable cause) {
        super(message, cause);
    }
}
