/*
 * Unregistered state: it overrides nothing, so register, shutDown and sendNotification all throw
 * InvalidStateTransition from the base class.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

class ManagementServiceProxyUnregisteredState extends ManagementServiceProxyState
{
	static ManagementServiceProxyUnregisteredState instance()
	{
			return new ManagementServiceProxyUnregisteredState();
	}

	protected ManagementServiceProxyUnregisteredState()
	{
	}

}
// ManagementServiceProxyUnregisteredState
