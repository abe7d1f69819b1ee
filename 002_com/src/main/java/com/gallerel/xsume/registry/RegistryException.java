package com.gallerel.xsume.registry;

/**
 * Thrown when an operation on the package registry fails; the cause, if any, is the underlying failure.
 */
public class RegistryException extends Exception {

    /**
     * Without a cause; use the two-argument form to keep the underlying failure.
     */
    public RegistryException(String message) {
        super(message);
    }

    public RegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}
