/*
 * Service factory that creates a new ServerAuthzDecisionServiceImpl from the given properties on
 * each call.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

/**
 * Provider of ISF ServerAuthzDecision Service.
 * 
 */
public class ServerAuthzDecisionServiceFactory implements ServiceFactory {
	
	public final Service createService( Map props )
	{
		return new ServerAuthzDecisionServiceImpl( props );
	}

}
