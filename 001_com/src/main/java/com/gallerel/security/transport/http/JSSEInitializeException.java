/*
 * HttpsHandler raises this when it cannot build its key store, trust managers, key managers or SSL
 * context, and a catch of TransportException also catches it; every constructor only delegates to
 * the TransportException constructor of the same shape.
 */
package com.gallerel.security.transport.http;

import com.gallerel.security.transport.TransportException;

/**
 * This exception occurs if the SSL support cannot
 * be initialized during the initialization of
 * an HTTPSTransport.
 */
public class JSSEInitializeException
    extends TransportException
{

    public JSSEInitializeException()
    {
        super();   
    }


    /**
     * HttpsHandler uses this form, passing only the caught exception's message, so no cause is
     * attached.
     */
    public JSSEInitializeException(String message)
    {
        super(message);
    }


    public JSSEInitializeException(Object source, String message)
    {
        super(source, message);
    }


    public JSSEInitializeException(Object source, String message, Object[] args)
    {
        super(source, message, args);
    }


    public JSSEInitializeException(Object source, String message, Throwable exobj)
    {
        super(source, message, exobj);
    }


    public JSSEInitializeException(Object source, String message, Object[] args, 
                                   Throwable exobj)
    {
        super(source, message, args, exobj);
    }

}
