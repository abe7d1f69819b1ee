/*
 * Turns any MapFactoryOperations object into a servant by forwarding create to a replaceable
 * delegate, so the implementation need not extend MapFactoryPOA.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class MapFactoryPOATie extends MapFactoryPOA
{

	private MapFactoryOperations _delegate;
	private POA _poa;
	public MapFactoryPOATie(MapFactoryOperations delegate)
	{
		_delegate = delegate;
	}
	public MapFactoryPOATie (MapFactoryOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public MapFactoryOperations _delegate()
	{
		return this._delegate;
	}

	public void _delegate(MapFactoryOperations delegate)
	{
		this._delegate = delegate;
	}

	public POA _default_POA()
	{
		// A POA passed to the two-argument constructor takes precedence; otherwise the servant's
		// inherited default POA is used.
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public Map create (String domain, 
					String name, 
					ConstructedAttributeType type)
				throws
					ManagementException
	{
		return _delegate.create (
				domain, 
				name, 
				type);
	}
}
