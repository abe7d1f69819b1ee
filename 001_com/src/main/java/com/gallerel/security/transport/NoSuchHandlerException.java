/*
 * Adds no state or behaviour to IS2Exception: every constructor below hands its arguments
 * unchanged to the IS2Exception constructor with the same parameter list, so message handling,
 * parameters and cause chaining all follow that class.
 */
package com.gallerel.security.transport;

import com.gallerel.security.common.IS2Exception;

/**
 * Exception thrown if no handlers found for the transport.
 */
public class NoSuchHandlerException
    extends IS2Exception
{

    public NoSuchHandlerException()
    {
        super();   
    }


    public NoSuchHandlerException(String message)
    {  
        super(message);
    }


    public NoSuchHandlerException(Object source, String message)
    {    
        super(source, message);
    }
    

    public NoSuchHandlerException(Object source, String message, Object[] params)
    {
        super(source, message, params);
    }


    public NoSuchHandlerException(Object source, String message, Throwable cause)
    {
        super(source, message, cause);
    }


    /**
     * The widest form, which carries the message, params and cause to the superclass together.
     */
    public NoSuchHandlerException(Object source, String message, 
                                  Object[] params, Throwable cause)
    {
        super(source, message, params, cause);
    }
    

}
