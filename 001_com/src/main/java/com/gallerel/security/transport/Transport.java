package com.gallerel.security.transport;

import java.util.Properties;

/**
 * Transport interface implements the getHandler
 * method. This inteface objects are expected
 * to be used as a factory object to create Handler
 * objects.
 */
public interface Transport
{
    
    /**
     * Returns a Handler object based on the protocol
     * specified and properties sent.
     *
     * @param protocol Protocol to be used for initializing
     *                 the Handler object.
     * @param properties Properties to be used for instantiating
     *                   the Handler.
     * @return Handler Returns a Handler object which can be
     *         used to send the request. 
     * @exception Throws TransportException if the
     *            handler cannot be created.
     */
    public Handler getHandler(String protocol, Properties properties)
        throws TransportException;


    /**
     * Returns a Handler object based on the protocol
     * specified.
     * 
     * @param protocol Protocol to be used for initializing
     * @return Handler Returns a Handler object which can be 
     *         used to send the request.
     * @exception Throws TransportException if the
     *            handler cannot be created.
     */
    public Handler getHandler(String protocol)
        throws TransportException;

}
