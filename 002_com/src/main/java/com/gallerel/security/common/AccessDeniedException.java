package com.gallerel.security.common;

/**
 * Signals that access was denied; the message describes why.
 */

public class AccessDeniedException extends Exception
{
    /**
     * The message text carries the reason for the denial.
     */
    public AccessDeniedException(String what)
    {
        super(what);
    }
}
