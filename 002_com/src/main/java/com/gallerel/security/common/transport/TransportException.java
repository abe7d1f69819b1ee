/*
 * Transport failure exception whose constructors each pass their arguments unchanged to
 * IS2Exception. How the key, default text, parameters, bundle and cause become a message is
 * therefore decided entirely by that superclass. TransportInitException extends this type, so a
 * catch of TransportException also catches initialization failures.
 */
package com.gallerel.security.common.transport;

import com.gallerel.security.common.IS2Exception;

import java.util.ResourceBundle;

public class TransportException extends IS2Exception 
{

    public TransportException() 
    {
        super();
    }

    public TransportException(String message) 
    {
        super(message);
    }

    public TransportException(Object key, String defaultText) 
    {
        super(key, defaultText);
    }

    public TransportException(Object key, String defaultText, Object params[]) 
    {
        super(key, defaultText, params);
    }

    public TransportException(Object key, String defaultText, Throwable cause) 
    {
        super(key, defaultText, cause);
    }

    public TransportException(Object key, String defaultText, Object params[], Throwable cause) 
    {
        super(key, defaultText, params, cause);
    }

    /**
     * Bundle forms pass an explicit ResourceBundle together with the key and default text; the
     * parameter and cause variants add those arguments in the same order as the forms without a
     * bundle.
     */
    public TransportException(ResourceBundle bundle, Object key, String defaultText) 
    {
        super(bundle, key, defaultText);
    }

    public TransportException(ResourceBundle bundle, Object key, String defaultText, Object params[]) 
    {
        super(bundle, key, defaultText, params);
    }

    public TransportException(ResourceBundle bundle, Object key, String defaultText, Throwable cause) 
    {
        super(bundle, key, defaultText, cause);
    }

    public TransportException(ResourceBundle bundle, Object key, String defaultText, Object params[], Throwable cause) 
    {
        super(bundle, key, defaultText, params, cause);
    }
}
