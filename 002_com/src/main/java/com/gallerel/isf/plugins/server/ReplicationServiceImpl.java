/*
 * Replication service that passes a payload to a local replicate manager and picks the manager
 * overload by the payload's runtime type. The manager is created once per service instance in the
 * constructor and reused for every later call.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.plugins.ServiceBase;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.server.ReplicationService;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.ReplicateManager;
import com.gallerel.security.common.ReplicationException;
import com.gallerel.security.service.LocalReplicateManagerImpl;

import java.io.InputStream;
import java.util.Map;

public class ReplicationServiceImpl
extends ServiceBase
implements ReplicationService
{

    private ReplicateManager m_repl_mgr = null;

    public ReplicationServiceImpl(Map props)
    {
        super(props);

        m_repl_mgr = new LocalReplicateManagerImpl();
    }

    public String getServiceType()
    {
        return SERVICE_TYPE;
    }
    
    /**
     * Only String, InputStream and AuthenticatedPrincipal array payloads are dispatched; a
     * non-null payload of any other type matches no branch and returns without replicating
     * anything.
     */
    public void replicate(Object payload)
    throws ReplicationException
    {
        // A null payload is reported as an InitFailure carrying the null parameter code.
        if (payload == null)
        {
            throw m_error_mgr.createException(
                InitFailure.class,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]{ "replicate object", "replicate", ReplicationServiceImpl.class });
        }
        else if (payload instanceof String)
        {
            m_repl_mgr.replicate((String)payload);
        }
        else if (payload instanceof InputStream)
        {
            m_repl_mgr.replicate((InputStream)payload);
        }
        else if (payload instanceof AuthenticatedPrincipal[])
        {
            // The array is passed on whole, so an empty array still reaches the manager.
            m_repl_mgr.replicate(
                (AuthenticatedPrincipal[])payload
            );
        }
    }
    
}
