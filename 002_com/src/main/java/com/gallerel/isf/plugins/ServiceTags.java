package com.gallerel.isf.plugins;

/**
 * Defined in <code>ServiceTags</code> are the names of <code>Map</code> keys
 * passed to service factories.
 */
public interface ServiceTags extends com.gallerel.isf.service.provider.ServiceTags
{
	/**
	 * The key under which the error manager is placed in the factory parameter map.
	 */
	final String TAG_ERROR_MANAGER = "error_manager";
}
