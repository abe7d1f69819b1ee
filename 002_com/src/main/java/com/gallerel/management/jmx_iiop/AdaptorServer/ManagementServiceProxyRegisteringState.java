/*
 * Registering state of a proxy: shutDown moves the proxy to a new unregistered state, and the
 * other operations keep the base class's rejection.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

class ManagementServiceProxyRegisteringState extends ManagementServiceProxyState
{

	static ManagementServiceProxyRegisteringState instance()
	{
			return new ManagementServiceProxyRegisteringState();
	}

  protected ManagementServiceProxyRegisteringState()
	{
	}

	void shutDown(ManagementServiceProxy to_change)
	  throws InvalidStateTransition
	{
		changeState(to_change, ManagementServiceProxyUnregisteredState.instance());
	}
  
}
// ManagementServiceProxyRegisteringState
