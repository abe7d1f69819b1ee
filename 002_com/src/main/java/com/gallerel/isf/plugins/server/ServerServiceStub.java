/*
 * Abstract base for server services that only passes the property map on to ServiceBase;
 * subclasses supply the ServerService methods.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.plugins.ServiceBase;
import com.gallerel.isf.service.server.ServerService;

import java.util.Map;

/**
 * Base class for ISF Server Service.
 * 
 */

public abstract class ServerServiceStub
	extends ServiceBase
	implements ServerService
{

    public ServerServiceStub ( Map props )
    {
        super( props );
    }
}
