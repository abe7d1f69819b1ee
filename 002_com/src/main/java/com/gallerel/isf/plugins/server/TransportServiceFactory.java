/*
 * Builds a new TransportServiceImpl from the given configuration map on every createService call.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

public class TransportServiceFactory
    implements ServiceFactory
{

    public final Service createService(Map config_data)
    {
        return new TransportServiceImpl(config_data);
    }

}
