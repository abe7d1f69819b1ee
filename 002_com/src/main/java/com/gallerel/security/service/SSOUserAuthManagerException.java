package com.gallerel.security.service;

import com.gallerel.security.common.AuthManagerException;

/**
 * SSOUserAuthManagerException is an AuthManagerException used by the
 * SSO services.
 * 
 */
public class SSOUserAuthManagerException extends AuthManagerException
{
    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with no detailed
     * message.
     */
    public SSOUserAuthManagerException()
	{
	}

    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with the
     * specified detail message.
     * 
     * @param message
     *            the detailed reason of the exception.
     */
    public SSOUserAuthManagerException(String message)
    {
        // All constructors only pass their arguments to AuthManagerException; this subclass adds
        // no state of its own.
        super(message);
    }

    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with the
     * specified detail message.
     * 
     * @param recipient
     *            the recipient of the exception.
     * @param bundleKey
     *            the message bundle key that represents why the exception
     *            was thrown.
     */
    public SSOUserAuthManagerException(Object recipient, String bundleKey)
    {
        // bundleKey names a message in a resource bundle, not the text itself, so the message is
        // looked up when it is shown.
        super(recipient, bundleKey);
    }

    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with the
     * specified detail message.
     * 
     * @param recipient
     *            the recipient of the exception.
     * @param bundleKey
     *            the message bundle key that represents why the exception
     *            was thrown.
     * @param bundleParams
     *            an array of objects to be substituted into the bundle message.
     * 
     */
    public SSOUserAuthManagerException(Object recipient, String bundleKey,
            Object[] bundleParams)
    {
        // bundleParams are filled into the bundle message in order.
        super(recipient, bundleKey, bundleParams);
    }

    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with the
     * specified detail message.
     * 
     * @param recipient
     *            the recipient of the exception.
     * @param bundleKey
     *            the message bundle key that represents why the exception
     *            was thrown.
     * @param cause
     *            the cause of the exception.
     */
    public SSOUserAuthManagerException(Object recipient, String bundleKey, Throwable cause)
    {
        super(recipient, bundleKey, cause);
    }

    /**
     * Constructs a <code>SSOUserAuthManagerException</code> with the
     * specified detail message.
     * 
     * @param recipient
     *            the recipient of the exception.
     * @param bundleKey
     *            the message bundle key that represents why the exception
     *            was thrown.
     * @param bundleParams
     *            an array of objects to be substituted into the bundle message.
     * @param cause
     *            the cause of the exception.
     */
    public SSOUserAuthManagerException(Object recipient, String bundleKey,
            Object[] bundleParams, Throwable cause)
    {
        super(recipient, bundleKey, bundleParams, cause);
    }
}
