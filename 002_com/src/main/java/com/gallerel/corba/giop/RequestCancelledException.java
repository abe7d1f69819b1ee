package com.gallerel.corba.giop;

/**
 * Exception used to halt request processing when the request
 * has been cancelled.
 */
public class RequestCancelledException extends RuntimeException
{
    /**
     * Default constructor.
     */
    public RequestCancelledException()
    {
        super();
    }

    /**
     * Constructor that allows exception detail message to be supplied.
     *
     * @param msg exception detail message
     */
    public RequestCancelledException(String msg)
    {
        super(msg);
    }
}
