/*
 * Tie servant that forwards push_notification, as dispatched by ListenerPOA, to a held
 * ListenerOperations delegate, so an implementation need not extend ListenerPOA.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class ListenerPOATie extends ListenerPOA
{
	// delegate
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
	/**
	 * Prefers the POA passed at construction; otherwise uses the base default.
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
	public void push_notification(RemoteNotification notification) throws ManagementException
	{
		_delegate.push_notification(notification);
	}

} // class ListenerPOATie
