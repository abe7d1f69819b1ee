package com.gallerel.security.transport;

/**
 * Handler interface. Implements the methods which must
 * be supported by all handlers. 
 */
public interface Handler
{

    /**
     * Send the Request object to the specified URL. Returns
     * back a Response object.
     *
     * @param urltext URL to which the message needs to be sent.
     * @param request Request object which needs to be sent to the specified URL.
     * @return Response Response object.
     * @exception Throws TransportException when fails to send the request.
     *            
     */
    public Response send(String urltext, Request request)
        throws TransportException;

}
