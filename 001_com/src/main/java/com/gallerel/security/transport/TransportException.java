/*
 * Every constructor passes its arguments straight to the IS2Exception constructor with the same
 * signature, and JSSEInitializeException extends this type, so catching TransportException also
 * catches HTTPS setup failures.
 */
package com.gallerel.security.transport;

import com.gallerel.security.common.IS2Exception;

/**
 * Transport exception is thrown if errors are encountered while
 * sending a request.
 */
public class TransportException
    extends IS2Exception
{

    public TransportException()
    {    
        super();
    }


    public TransportException(String message)
    {    
        super(message);
    }


    public TransportException(Object source, String message)
    {
        super(source, message);
    }


    public TransportException(Object source, String message, Object[] arguments)
    {
        super(source, message, arguments);
    }


    /**
     * HttpHandler.send and HttpsHandler.send use this form on send failures, with the handler as
     * source, MSG_SEND_FAILED as message and the caught exception as cause.
     */
    public TransportException(Object source, String message, Throwable cause)
    {
        super(source, message, cause);
    }


    public TransportException(Object source, String message, Object[] arguments, 
                              Throwable cause)
    {
        super(source, message, arguments, cause);
    }

}
