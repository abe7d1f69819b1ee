/*
 * Initialization failure type for SSL key and trust setup; a TransportInitException subclass whose
 * constructors each pass their arguments unchanged to the parent, so initialize can throw it under
 * its declared TransportInitException.
 */
package com.gallerel.security.transport.http;

import com.gallerel.security.common.transport.TransportInitException;

import java.util.ResourceBundle;

public class JSSEInitializeException extends TransportInitException
{
    public JSSEInitializeException()
    {
        super();
    }

    /**
     * setupKeyStore uses this message-only form for every failure it catches, so the original
     * exception is not attached as a cause.
     */
    public JSSEInitializeException(String s)
    {
        super(s);
    }

    public JSSEInitializeException(Object source, String key)
    {
        super(source, key);
    }

    public JSSEInitializeException(Object source, String key, Object params[])
    {
        super(source, key, params);
    }

    public JSSEInitializeException(Object source, String key, Throwable cause)
    {
        super(source, key, cause);
    }

    public JSSEInitializeException(Object source, String key, Object params[], Throwable cause)
    {
        super(source, key, params, cause);
    }

    public JSSEInitializeException(ResourceBundle bundle, Object source, String key)
    {
        super(bundle, source, key);
    }

    public JSSEInitializeException(ResourceBundle bundle, Object source, String key, Object params[])
    {
        super(bundle, source, key, params);
    }

    public JSSEInitializeException(ResourceBundle bundle, Object source, String key, Throwable cause)
    {
        super(bundle, source, key, cause);
    }

    public JSSEInitializeException(ResourceBundle bundle, Object source, String key, Object params[], Throwable cause)
    {
        super(bundle, source, key, params, cause);
    }
}
