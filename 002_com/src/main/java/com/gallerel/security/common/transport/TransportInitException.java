/*
 * Exception for failures while a transport is being initialized, as declared by
 * TransportHandler.initialize. Every constructor forwards its arguments unchanged to
 * TransportException and from there to IS2Exception, so the message and cause handling is the same
 * as for any transport error. Because it is a subtype, code that catches TransportException also
 * handles these.
 */
package com.gallerel.security.common.transport;

import java.util.ResourceBundle;

public class TransportInitException extends TransportException 
{

    public TransportInitException() 
    {
        super();
    }

    public TransportInitException(String message) 
    {
        super(message);
    }

    public TransportInitException(Object key, String defaultText) 
    {
        super(key, defaultText);
    }

    public TransportInitException(Object key, String defaultText, Object params[]) 
    {
        super(key, defaultText, params);
    }

    public TransportInitException(Object key, String defaultText, Throwable cause) 
    {
        super(key, defaultText, cause);
    }

    public TransportInitException(Object key, String defaultText, Object params[], Throwable cause) 
    {
        super(key, defaultText, params, cause);
    }

    /**
     * Bundle forms pass an explicit ResourceBundle ahead of the key, the default text and any
     * parameters or cause.
     */
    public TransportInitException(ResourceBundle bundle, Object key, String defaultText) 
    {
        super(bundle, key, defaultText);
    }

    public TransportInitException(ResourceBundle bundle, Object key, String defaultText, Object params[]) 
    {
        super(bundle, key, defaultText, params);
    }

    public TransportInitException(ResourceBundle bundle, Object key, String defaultText, Throwable cause) 
    {
        super(bundle, key, defaultText, cause);
    }

    public TransportInitException(ResourceBundle bundle, Object key, String defaultText, Object params[], Throwable cause) 
    {
        super(bundle, key, defaultText, params, cause);
    }
}
