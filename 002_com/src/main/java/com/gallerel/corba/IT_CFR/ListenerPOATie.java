/*
 * Tie servant that forwards push to a separately supplied ListenerOperations object, so the
 * implementation need not extend ListenerPOA; the delegate can be swapped at run time, and a POA
 * given at construction replaces the inherited default.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.PortableServer.POA;

public class ListenerPOATie
	extends ListenerPOA 
{
	private ListenerOperations _delegate;
	private POA _poa;

	public ListenerPOATie(ListenerOperations delegate)
	{
		_delegate = delegate;
	}

	public ListenerPOATie(ListenerOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public ListenerOperations _delegate()
	{
		return _delegate;
	}

	public void _delegate(ListenerOperations delegate)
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

	public void push(org.omg.CORBA.Any event)
	{
		_delegate.push(event);
	}

}
