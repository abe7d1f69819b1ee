/*
 * Tie servant that forwards unregister to a separately supplied ListenerRegistrationOperations
 * object, so the implementation need not extend the skeleton. The delegate can be replaced later;
 * the optional POA from the constructor overrides the inherited default, which is used while it is
 * null.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.PortableServer.POA;

public class ListenerRegistrationPOATie
	extends ListenerRegistrationPOA 
{
	private ListenerRegistrationOperations _delegate;
	private POA _poa;

	public ListenerRegistrationPOATie(ListenerRegistrationOperations delegate)
	{
		_delegate = delegate;
	}

	public ListenerRegistrationPOATie(ListenerRegistrationOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public ListenerRegistrationOperations _delegate()
	{
		return _delegate;
	}

	public void _delegate(ListenerRegistrationOperations delegate)
	{
		_delegate = delegate;
	}

	public POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		return super._default_POA();
	}

	public void unregister()
	{
		_delegate.unregister();
	}

}
