package com.gallerel.security.service;

/**
 * This exception indicates that authentication was not successful.
 */

public class AuthenticationException extends Exception
{
    
    /**
     * Default constructor.
     */
    public AuthenticationException() {}

    /**
     * Constructs a new exception with the specified detail message. The
     * cause is not initialized, and may subsequently be initialized by a
     * call to {@link #initCause}.
     * @param msg detailed message indicating the exception condition
     */
    public AuthenticationException(String msg) {
        super(msg);
    }
}
