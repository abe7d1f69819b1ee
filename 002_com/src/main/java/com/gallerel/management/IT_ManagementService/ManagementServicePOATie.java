/*
 * Makes a ManagementServicePOA servant out of any ManagementServiceOperations object by forwarding
 * each of the four operations to a replaceable delegate. A POA given at construction overrides the
 * inherited default.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.PortableServer.POA;

public class ManagementServicePOATie
	extends ManagementServicePOA
{
	private ManagementServiceOperations _delegate;

	private POA _poa;
	public ManagementServicePOATie(ManagementServiceOperations delegate)
	{
		_delegate = delegate;
	}
	public ManagementServicePOATie(ManagementServiceOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public ManagementServiceOperations _delegate()
	{
		return _delegate;
	}
	public void _delegate(ManagementServiceOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * Returns the constructor's POA when one was given, otherwise the inherited default; a null
	 * poa argument has the same effect as omitting it.
	 */
	public POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public Information server_information()
	{
		return _delegate.server_information();
	}

	public Control service_control()
	{
		return _delegate.service_control();
	}

	public NodeSetup node_setup()
	{
		return _delegate.node_setup();
	}

	public void shutdown(boolean hard)
	{
		_delegate.shutdown(hard);
	}

}
