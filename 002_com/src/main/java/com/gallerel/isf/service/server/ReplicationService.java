package com.gallerel.isf.service.server;

import com.gallerel.isf.service.Service;
import com.gallerel.security.common.ReplicationException;

/**
 * Replicates authenticated sessions (or their serialized form) to this server.
 **/
public interface ReplicationService extends Service, ServerService
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "ReplicationService";

    /**
     * payload is typed Object so either a session or its serialized form can be passed.
     */
    public void replicate(Object payload) throws ReplicationException;
}
