/*
 * Builds a new v1 AuthenticationServiceImpl from the given configuration map on every
 * createService call.
 */
package com.gallerel.isf.plugins.server.v1;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

public class AuthenticationServiceFactory
    implements ServiceFactory
{

    public AuthenticationServiceFactory()
    {
    }

    public Service createService(Map config_data)
    {
        return new AuthenticationServiceImpl(config_data);
    }
}
