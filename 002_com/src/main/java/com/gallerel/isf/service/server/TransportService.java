package com.gallerel.isf.service.server;

import com.gallerel.isf.service.Service;
import com.gallerel.security.common.transport.TransportException;

/**
 * Sends authentication and replication requests to other security servers
 * through the service's named transport binding elements.
 **/
public interface TransportService extends Service, ServerService
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "TransportService";

    /**
     * name picks the transport binding element. Requests and replies are untyped, so sender and
     * receiver must agree on their classes.
     */
    public Object sendAuthenticationRequest(String name, Object request_object)
        throws TransportException;

    public Object sendReplicationRequest(String name, Object request_object)
        throws TransportException;

    /**
     * Same shape as sendAuthenticationRequest, but for trusted authentication requests.
     */
    public Object sendTrustedAuthenticationRequest(String name, Object request_object)
        throws TransportException;
}
