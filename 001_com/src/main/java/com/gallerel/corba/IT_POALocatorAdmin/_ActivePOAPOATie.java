/*
 * Turns any _ActivePOAOperations implementation into a servant by forwarding each of the seven
 * operations to a delegate that can be swapped at runtime, optionally bound to a specific POA.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.PortableServer.POA;

public class _ActivePOAPOATie extends _ActivePOAPOA
{
	private _ActivePOAOperations _delegate;

	private POA _poa;

	public _ActivePOAPOATie(_ActivePOAOperations delegate)
	{	_delegate = delegate;
	}

	public _ActivePOAPOATie(_ActivePOAOperations delegate, POA poa)
	{	_delegate = delegate;
		_poa = poa;
	}

	/**
	 * Returns the POA given to the two-argument constructor, otherwise the servant's inherited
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
	public com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * The new delegate serves every later call; setting null makes each forwarded call throw
	 * NullPointerException.
	 */
	public void _delegate(com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations delegate)
	{
		_delegate = delegate;
	}

	public com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntry[] active_orbs()
	{
		return _delegate.active_orbs();
	}

	public void destroy()
	{
		_delegate.destroy();
	}

	public void destroy_replica(String replica_id)
	{
		_delegate.destroy_replica(replica_id);
	}

	public String[] full_name()
	{
		return _delegate.full_name();
	}

	public byte[] id()
	{
		return _delegate.id();
	}

	public String name()
	{
		return _delegate.name();
	}

	public com.gallerel.corba.IT_POAIMRAdmin.POA poa_info()
	{
		return _delegate.poa_info();
	}
}
