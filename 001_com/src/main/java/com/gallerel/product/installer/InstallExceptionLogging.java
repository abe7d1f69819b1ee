package com.gallerel.product.installer;

/**
 * A failure of the package install, handed to ErrorLog to be written into the install folder.
 */
public class InstallExceptionLogging extends Exception {
    /**
     * cause is null when the failure is found by a check rather than by an exception.
     */
    public InstallExceptionLogging(String message, Throwable cause) {
        super(message, cause);
    }
}
