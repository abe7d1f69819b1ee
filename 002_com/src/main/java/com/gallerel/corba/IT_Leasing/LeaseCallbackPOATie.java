/*
 * Tie servant that forwards every LeaseCallback operation to a separately supplied
 * LeaseCallbackOperations object, so an implementation need not extend the skeleton class. The
 * inherited _invoke calls these forwarding methods with the tie as target. A POA given at
 * construction replaces the inherited default POA.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.PortableServer.POA;

public class LeaseCallbackPOATie
	extends LeaseCallbackPOA
{
	public LeaseCallbackPOATie(LeaseCallbackOperations delegate)
		{
			this._delegate = delegate;
		}

	public LeaseCallbackPOATie(LeaseCallbackOperations delegate, POA poa)
		{
			this._delegate = delegate;
			this._poa = poa;
		}

	public LeaseCallbackOperations _delegate()
		{
			return this._delegate;
		}

	public void _delegate(LeaseCallbackOperations delegate)
		{
			// Replacing the delegate affects only later requests; a null delegate makes every
			// forwarded call throw NullPointerException.
			this._delegate = delegate;
		}

	public POA _default_POA()
		{
			if (this._poa != null)
				{
					return this._poa;
				}

			return super._default_POA();
		}

	public String acquire_lease()
		throws CouldNotAcquireLease
		{
			return this._delegate.acquire_lease();
		}

	public void lease_expired(String what)
		{
			this._delegate.lease_expired(what);
		}

	public void lease_released(String what)
		{
			this._delegate.lease_released(what);
		}

	public void renew_lease(String what)
		throws LeaseHasExpired
		{
			this._delegate.renew_lease(what);
		}

	private LeaseCallbackOperations _delegate;
	private POA _poa;
}  // End class
