/*
 * Tie form of the POA manager skeleton: each operation, including any AdapterInactive it throws,
 * is forwarded unchanged to a POAManagerOperations delegate, so the implementation need not extend
 * POAManagerPOA.
 */
package org.omg.PortableServer;

import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public class POAManagerPOATie extends POAManagerPOA
{

	// Constructors
	public POAManagerPOATie(POAManagerOperations delegate)
	{
		// With this constructor _poa stays null, so _default_POA falls back to the servant's
		// default.
		_delegate = delegate;
	}

 
	public POAManagerPOATie(POAManagerOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

 
	public POAManagerOperations _delegate()
	{
		return _delegate;
	}

 
	public void _delegate(POAManagerOperations delegate)
	{
		// Swaps the object that receives all later forwarded calls.
		_delegate = delegate;
	}

 
	public POA _default_POA()
	{
		// An explicitly given POA wins over the inherited default.
		if(_poa != null)
		{
			return _poa;
		} else
		{
			return super._default_POA();
		}
	}

 
	public void activate()
		throws AdapterInactive
	{
		_delegate.activate();
	}

 
	public void hold_requests(boolean wait_for_completion)
		throws AdapterInactive
	{
		_delegate.hold_requests(wait_for_completion);
	}

 
	public void discard_requests(boolean wait_for_completion)
		throws AdapterInactive
	{
		_delegate.discard_requests(wait_for_completion);
	}

 
	public void deactivate(boolean etherealize_objects, boolean wait_for_completion)
		throws AdapterInactive
	{
		_delegate.deactivate(etherealize_objects, wait_for_completion);
	}

 
	public State get_state()
	{
		return _delegate.get_state();
	}

	private POAManagerOperations _delegate;
	private POA _poa;
}
