package com.gallerel.corba.IT_Leasing;

import org.omg.PortableServer.POA;

/**
 * Tie-style servant: each operation is forwarded to a separate implementation object, so that
 * object need not extend the skeleton.
 */
public class ClientLeaseCallbackPOATie extends ClientLeaseCallbackPOA
{
	// Constructors

	/**
	 * Use this constructor to instantiate the ClientLeaseCallbackPOA implementation.
	 */
	public ClientLeaseCallbackPOATie( ClientLeaseCallbackOperations delegate )
	{
		// The delegate is not null-checked; a null delegate fails with a NullPointerException on
		// the first call.
		_delegate = delegate;
	}

	/**
	 * This constructor allows you to provide your own POA to the ClientLeaseCallbackPOA
	 * implementation.
	 */
	public ClientLeaseCallbackPOATie( ClientLeaseCallbackOperations delegate, POA poa )
	{
		_delegate = delegate;
		_poa = poa;
	}

	// Methods

	/**
	 * Returns the underlying delegate.
	 */
	public ClientLeaseCallbackOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * Sets the underlying delegate.
	 */
	public void _delegate( ClientLeaseCallbackOperations delegate )
	{
		// The delegate can be swapped at any time, and calls already in progress keep the old one.
		_delegate = delegate;
	}

	public POA _default_POA()
	{
		// With no POA given, the default POA from Servant is used.
		return ( _poa != null ) ? _poa : super._default_POA( );
	}

	public void lease_started( String lease_agent_name, String lease_name )
	{
		_delegate.lease_started( lease_agent_name, lease_name );
	}

	public void lease_renewal_failed( String lease_agent_name, String reason )
	{
		_delegate.lease_renewal_failed( lease_agent_name, reason );
	}

	public void lease_stopped( String lease_agent_name, String reason )
	{
		_delegate.lease_stopped( lease_agent_name, reason );
	}

	private ClientLeaseCallbackOperations _delegate;

	private POA _poa;
}
