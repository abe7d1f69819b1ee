/*
 * Turns any POACacheOperations implementation into a servant by forwarding find and list to a
 * replaceable delegate, optionally bound to a given POA.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.PortableServer.POA;

public class POACachePOATie extends POACachePOA
{
	private POACacheOperations _delegate;

	private POA _poa;

	public POACachePOATie(POACacheOperations delegate)
	{	_delegate = delegate;
	}

	public POACachePOATie(POACacheOperations delegate, POA poa)
	{	_delegate = delegate;
		_poa = poa;
	}

	/**
	 * Returns the POA passed to the two-argument constructor, otherwise the servant's inherited
	 * default.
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
	public com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * The new delegate serves every later call; a null delegate makes each forwarded call throw
	 * NullPointerException.
	 */
	public void _delegate(com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations delegate)
	{
		_delegate = delegate;
	}

	public com.gallerel.corba.IT_POALocatorAdmin._CachedPOA find(String[] fqpn)
	{
		return _delegate.find(fqpn);
	}

	public com.gallerel.corba.IT_POALocatorAdmin.POACacheEntry[] list()
	{
		return _delegate.list();
	}
}
