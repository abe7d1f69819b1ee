/*
 * Service factory that builds a new AuthenticationServiceImpl from the given property map on each
 * call, handing the map to its constructor unchanged.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

/**
 * Provider of ISF Authentication Service.
 * 
 */
public class AuthenticationServiceFactory implements ServiceFactory {

	/* (non-Javadoc)
	 * @see com.gallerel.isf.service.provider.ServiceFactory#createService(java.util.Map)
	 */
	public Service createService( Map props ) {
		return new AuthenticationServiceImpl( props );
	}
	
}
