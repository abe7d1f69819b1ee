/*
 * Lets an object that only implements ServerOperations serve Server requests: ServerPOA's dispatch
 * calls these overrides, and each forwards its call unchanged to the current delegate.
 */
package com.gallerel.corba.IT_Security;

import org.omg.PortableServer.POA;

public class ServerPOATie
	extends ServerPOA
{
	private ServerOperations _delegate;

	private POA _poa;
	public ServerPOATie( ServerOperations delegate )
	{
		this._delegate = delegate;
	}
	public ServerPOATie( ServerOperations delegate, POA poa )
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	public ServerOperations _delegate()
	{
		return this._delegate;
	}
	/**
	 * Replaces the delegate, and requests dispatched afterwards go to the new object. A null
	 * delegate makes later calls fail with NullPointerException.
	 */
	public void _delegate( ServerOperations delegate )
	{
		this._delegate = delegate;
	}
	/**
	 * Uses the POA passed to the two-argument constructor and falls back to the root POA of the
	 * servant's ORB.
	 */
	public POA _default_POA()
	{
		if ( _poa != null )
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public boolean authenticate( java.lang.String userid, org.omg.CORBA.StringHolder password )
		throws com.gallerel.corba.IT_Security.SecException
	{
		return _delegate.authenticate(userid, password);
	} // authenticate

	public boolean authorize( java.lang.String server, java.lang.String operation )
		throws com.gallerel.corba.IT_Security.SecException
	{
		return _delegate.authorize(server, operation);
	} // authorize

	public com.gallerel.corba.IT_Security.Admin get_admin()
	{
		return _delegate.get_admin();
	} // get_admin

	public void logout( java.lang.String ticket )
		throws com.gallerel.corba.IT_Security.SecException
	{
		_delegate.logout(ticket);
	} // logout

} // class ServerPOATie
