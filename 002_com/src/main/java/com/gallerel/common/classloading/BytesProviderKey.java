package com.gallerel.common.classloading;

/**
 * <p>Identifies a <code>BytesProvider</code> instance.</p>
 *
 *
 */
public interface BytesProviderKey
{

	/**
	 * The configuration forms part of a provider's identity in the store.
	 */
	public Configuration getConfiguration();

}
