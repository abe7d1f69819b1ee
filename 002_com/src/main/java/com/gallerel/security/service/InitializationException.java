package com.gallerel.security.service;

import com.gallerel.security.common.IS2Exception;

/**
 * This exception occurs if the security service is unable to initialize
 * the authentication and authorization services such as caused by an
 * invalid configurations, resources, or other reasons.
 */

public class InitializationException extends IS2Exception
{

    /** Zero argument constructor. */
    public InitializationException()
    {
        super();
    }

    /**
     * Instantiate <CODE>InitalizationException</CODE> object with a
     * descriptive message.
     * @param msg A detail message of the exception condition.
     */
    public InitializationException(String msg)
    {
        super(msg);
    }

    /**
     * Instantiate <CODE>InitalizationException</CODE> object with a
     * descriptive message and an object argument, <CODE>o</CODE>, that
     * represents the invoking object.
     */
    public InitializationException(Object o, String msg)
    {
        super(o, msg);
    }

    /**
     * The args are values for the message; the cause versions also keep the original throwable.
     */
    public InitializationException(Object o, String msg, Object[] args)
    {
        super(o, msg, args);
    }

    public InitializationException(Object o, String msg, Throwable cause)
    {
        super(o, msg, cause);
    }

    public InitializationException(
        Object o,
        String msg,
        Object[] args,
        Throwable cause)
    {
        super(o, msg, args, cause);
    }
}
