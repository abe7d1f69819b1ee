package com.gallerel.isf.plugins;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

/**
 * This class implements a <code>ServiceFactory</code> for
 * <code>TokenCache</code> <code>Service</code>s.
 *
 */
public class TokenCacheFactory implements ServiceFactory
{
	/**
	 * Creates a <code>TokenCache</code> <code>Service</code>.
	 * @param args A <code>Map</code> of <code>Service</code>-specific arguments.
	 * @return A newly-created <code>TokenCache</code>.
	 */
	public final Service createService(final Map args)
	{
		// Each call builds an independent cache instance; no state is shared between caches.
		return new TokenCacheImpl(args);
	}
}
