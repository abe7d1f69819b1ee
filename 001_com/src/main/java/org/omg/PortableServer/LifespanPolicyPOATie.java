/*
 * Tie form of the lifespan policy skeleton: every operation is forwarded to a separate
 * LifespanPolicyOperations delegate, so the implementation need not extend LifespanPolicyPOA.
 */
package org.omg.PortableServer;

public class LifespanPolicyPOATie extends LifespanPolicyPOA
{

	// Constructors
	public LifespanPolicyPOATie(LifespanPolicyOperations delegate)
	{
		_delegate = delegate;
	}

 
	public LifespanPolicyPOATie(LifespanPolicyOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

 
	public LifespanPolicyOperations _delegate()
	{
		return _delegate;
	}

 
	/**
	 * Replaces the target that all later forwarded calls use.
	 */
	public void _delegate(LifespanPolicyOperations delegate)
	{
		_delegate = delegate;
	}

 
	public POA _default_POA()
	{
		// A POA given to the constructor takes precedence over the servant's default.
		if(_poa != null)
			return _poa;
		return super._default_POA();
	}

 
	public int policy_type()
	{
		return _delegate.policy_type();
	}

 
	public void destroy()
	{
		_delegate.destroy();
	}

 
	public org.omg.CORBA.Policy copy()
	{
		return _delegate.copy();
	}

 
	public LifespanPolicyValue value()
	{
		return _delegate.value();
	}

	private LifespanPolicyOperations _delegate;
	private POA _poa;
}
