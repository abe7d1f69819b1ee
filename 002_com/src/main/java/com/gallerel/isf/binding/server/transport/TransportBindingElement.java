package com.gallerel.isf.binding.server.transport;

import com.gallerel.isfx.common.BindingElement;
import com.gallerel.security.common.transport.TransportException;

/**
 * <code>TransportBindingElement</code> interface.
 */
public interface TransportBindingElement extends BindingElement {
    /**
     * This method is used to send authentication requests.
     * @param request
     * @return response - the response to the request.
     * @exception TransportException
     */            
    Object sendAuthenticationRequest(Object request) throws TransportException;

    /**
     * This method is used to send replication requests.
     * @param request
     * @return response - the response to the request.
     * @exception TransportException
     */   
    Object sendReplicationRequest(Object request) throws TransportException;

    /**
     * This method is used to send trusted authentication requests.
     *
     * @param request
     * @return response - the response to the request.
     * @exception TransportException
     */
    Object sendTrustedAuthenticationRequest(Object request)
        throws TransportException;
}
