/*
 * Lets any Server_MixingOperations implementation serve Server_Mixing requests without extending
 * the skeleton. Server_MixingPOA's reflective dispatch calls these overrides, and each passes its
 * arguments, holders and declared exceptions straight through to the delegate. The setter can
 * replace the delegate at any time. The POA given at construction is used when one was supplied.
 */
package com.gallerel.corba.IT_Security;

import org.omg.PortableServer.POA;

public class Server_MixingPOATie
	extends Server_MixingPOA
{
	/**
	 * No null check is made here, so a tie holding null fails with NullPointerException on its
	 * first forwarded call.
	 */
	private Server_MixingOperations _delegate;

	private POA _poa;
	public Server_MixingPOATie( Server_MixingOperations delegate )
	{
		this._delegate = delegate;
	}
	public Server_MixingPOATie( Server_MixingOperations delegate, POA poa )
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	public Server_MixingOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate( Server_MixingOperations delegate )
	{
		this._delegate = delegate;
	}
	/**
	 * Falls back to the servant's default, the root POA of its ORB, when no POA was supplied.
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
	public com.gallerel.corba.IT_ISF.ServiceObject get_service_object( java.lang.String service_id )
		throws com.gallerel.corba.IT_ISF.BasicException
	{
		return _delegate.get_service_object(service_id);
	} // get_service_object

	public java.lang.String service_id()
	{
		return _delegate.service_id();
	} // service_id

	public boolean decision_allowed( java.lang.String domain_name, java.lang.String target, java.lang.String resource, com.gallerel.corba.IT_SecurityXtras.Action action )
	{
		return _delegate.decision_allowed(domain_name, target, resource, action);
	} // decision_allowed

	/**
	 * principals and operator are holders, so values the delegate stores in them are visible to
	 * whoever passed them in.
	 */
	public boolean get_acl_policy_data( java.lang.String domain_name, java.lang.String target, java.lang.String resource, java.lang.String action, org.omg.CORBA.StringHolder principals, org.omg.CORBA.StringHolder operator )
		throws com.gallerel.corba.IT_Security.SecAuthorizationException
	{
		return _delegate.get_acl_policy_data(domain_name, target, resource, action, principals, operator);
	} // get_acl_policy_data

	public void replicate( java.lang.String ticket )
		throws com.gallerel.corba.IT_Security.SecReplicationException
	{
		_delegate.replicate(ticket);
	} // replicate

	public void bulk_replicate( byte[] ticket_list )
		throws com.gallerel.corba.IT_Security.SecReplicationException
	{
		_delegate.bulk_replicate(ticket_list);
	} // bulk_replicate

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

} // class Server_MixingPOATie
