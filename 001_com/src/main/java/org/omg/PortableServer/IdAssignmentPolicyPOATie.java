/*
 * Lets an object that implements IdAssignmentPolicyOperations serve requests without extending the
 * skeleton. Each operation is forwarded to the current delegate, which can be replaced at any
 * time. A POA passed to the constructor overrides the default POA.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Policy;

public class IdAssignmentPolicyPOATie extends IdAssignmentPolicyPOA
{
	private IdAssignmentPolicyOperations _delegate;
	private POA _poa;

	public IdAssignmentPolicyPOATie(IdAssignmentPolicyOperations delegate)
	{
		_delegate = delegate;
	}

	public IdAssignmentPolicyPOATie(IdAssignmentPolicyOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public IdAssignmentPolicyOperations _delegate()
	{
		return _delegate;
	}

	public void _delegate(IdAssignmentPolicyOperations delegate)
	{
		_delegate = delegate;
	}

	/**
	 * Falls back to the inherited default when no POA was supplied.
	 */
	public POA _default_POA()
	{
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public int policy_type()
	{
		return _delegate.policy_type();
	}

	public Policy copy()
	{
		return _delegate.copy();
	}

	public void destroy()
	{
		_delegate.destroy();
	}

	public IdAssignmentPolicyValue value()
	{
		return _delegate.value();
	}
}
