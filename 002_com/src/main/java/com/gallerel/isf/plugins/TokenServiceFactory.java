package com.gallerel.isf.plugins;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

/**
 * This class implements a <code>ServiceFactory</code> for
 * <code>TokenService</code> <code>Service</code>s.
 *
 */
public class TokenServiceFactory implements ServiceFactory
{
	/**
	 * Creates a <code>TokenService</code> <code>Service</code>.
	 * @param args A <code>Map</code> of <code>Service</code>-specific arguments.
	 * @return A newly-created <code>TokenService</code>.
	 */
	public final Service createService(final Map args)
	{
		// Each call builds a new service instance.
		return new TokenServiceImpl(args);
	}
}
