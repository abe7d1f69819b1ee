/*
 * Transport failure type for SSL setup errors at send time; it adds no state or behaviour and only
 * passes each constructor's arguments to the matching TransportException constructor, so callers
 * that catch TransportException also catch it.
 */
package com.gallerel.security.transport.http;

import com.gallerel.security.common.transport.TransportException;

import java.util.ResourceBundle;

public class JSSEException extends TransportException
{
    public JSSEException()
    {
        super();
    }

    /**
     * The message-only form that send uses when creating or initializing the SSLContext fails.
     */
    public JSSEException(String s)
    {
        super(s);
    }

    public JSSEException(Object source, String key)
    {
        super(source, key);
    }

    public JSSEException(Object source, String key, Object params[])
    {
        super(source, key, params);
    }

    public JSSEException(Object source, String key, Throwable cause)
    {
        super(source, key, cause);
    }

    public JSSEException(Object source, String key, Object params[], Throwable cause)
    {
        super(source, key, params, cause);
    }

    public JSSEException(ResourceBundle bundle, Object source, String key)
    {
        super(bundle, source, key);
    }

    public JSSEException(ResourceBundle bundle, Object source, String key, Object params[])
    {
        super(bundle, source, key, params);
    }

    public JSSEException(ResourceBundle bundle, Object source, String key, Throwable cause)
    {
        super(bundle, source, key, cause);
    }

    public JSSEException(ResourceBundle bundle, Object source, String key, Object params[], Throwable cause)
    {
        super(bundle, source, key, params, cause);
    }
}
