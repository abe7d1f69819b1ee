/*
 * Serves ServerAccessDecision requests by forwarding each operation to a separately supplied
 * ServerAccessDecisionOperations object, so the implementation does not have to extend the
 * skeleton. The inherited skeleton decodes requests and calls these methods. They pass arguments
 * and results through unchanged, holders included.
 */
package com.gallerel.corba.IT_Security;

import org.omg.PortableServer.POA;

public class ServerAccessDecisionPOATie
	extends ServerAccessDecisionPOA
{
	/**
	 * Receives every forwarded call. There is no null check, so a tie built or reset with null
	 * fails with NullPointerException on its first request.
	 */
	private ServerAccessDecisionOperations _delegate;

	private POA _poa;
	public ServerAccessDecisionPOATie( ServerAccessDecisionOperations delegate )
	{
		this._delegate = delegate;
	}
	public ServerAccessDecisionPOATie( ServerAccessDecisionOperations delegate, POA poa )
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	public ServerAccessDecisionOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate( ServerAccessDecisionOperations delegate )
	{
		this._delegate = delegate;
	}
	/**
	 * Returns the POA given to the two-argument constructor; otherwise returns the servant's
	 * default, the root POA of its ORB.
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
	public java.lang.String service_id()
	{
		return _delegate.service_id();
	} // service_id

	public boolean decision_allowed( java.lang.String domain_name, java.lang.String target, java.lang.String resource, com.gallerel.corba.IT_SecurityXtras.Action action )
	{
		return _delegate.decision_allowed(domain_name, target, resource, action);
	} // decision_allowed

	public boolean get_acl_policy_data( java.lang.String domain_name, java.lang.String target, java.lang.String resource, java.lang.String action, org.omg.CORBA.StringHolder principals, org.omg.CORBA.StringHolder operator )
		throws com.gallerel.corba.IT_Security.SecAuthorizationException
	{
		return _delegate.get_acl_policy_data(domain_name, target, resource, action, principals, operator);
	} // get_acl_policy_data

} // class ServerAccessDecisionPOATie
