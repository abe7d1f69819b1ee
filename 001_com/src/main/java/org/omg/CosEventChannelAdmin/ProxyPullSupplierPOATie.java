/*
 * Tie-style servant that forwards each ProxyPullSupplier operation to a delegate implementing
 * ProxyPullSupplierOperations, so the implementation does not have to extend the POA base class.
 * Request dispatch still goes through the inherited _invoke, which calls these forwarding methods.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PullConsumer;
import org.omg.PortableServer.POA;

public class ProxyPullSupplierPOATie extends ProxyPullSupplierPOA
{

	// Constructors
	public ProxyPullSupplierPOATie(ProxyPullSupplierOperations delegate)
	{
		this._delegate = delegate;
	}

	public ProxyPullSupplierPOATie(ProxyPullSupplierOperations delegate, POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}

	/**
	 * Uses the POA given at construction, and falls back to the inherited default when none was
	 * supplied.
	 */
	public POA _default_POA()
	{
		if (this._poa != null)
			return this._poa;
		else
			return super._default_POA();
	}

	public ProxyPullSupplierOperations _delegate()
	{
		return this._delegate;
	}

	/**
	 * Replaces the target for all later forwarded calls.
	 */
	public void _delegate(ProxyPullSupplierOperations delegate)
	{
		this._delegate = delegate;
	}

	public void connect_pull_consumer(PullConsumer pull_consumer) throws AlreadyConnected
	{
		this._delegate.connect_pull_consumer(pull_consumer);
	}

	public void disconnect_pull_supplier()
	{
		this._delegate.disconnect_pull_supplier();
	}

	public Any pull() throws Disconnected
	{
		return this._delegate.pull();
	}

	public Any try_pull(BooleanHolder has_event) throws Disconnected
	{
		return this._delegate.try_pull(has_event);
	}

	private ProxyPullSupplierOperations  _delegate;
	private POA  _poa;
}
