/*
 * Service factory that creates a new ReplicationServiceImpl from the given properties on each
 * call.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

public class ReplicationServiceFactory
    implements ServiceFactory
{
    public final Service createService(Map props)
    {
        return new ReplicationServiceImpl(props);
    }
}
