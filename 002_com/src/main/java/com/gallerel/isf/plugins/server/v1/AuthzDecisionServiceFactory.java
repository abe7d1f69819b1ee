/*
 * Builds a new AuthzDecisionServiceImpl from the given configuration map on every createService
 * call.
 */
package com.gallerel.isf.plugins.server.v1;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

public class AuthzDecisionServiceFactory
    implements ServiceFactory
{

    public final Service createService(Map config_data)
    {
        return new AuthzDecisionServiceImpl(config_data);
    }

}
