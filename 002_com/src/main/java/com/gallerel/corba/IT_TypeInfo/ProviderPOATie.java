/*
 * Turns any ProviderOperations object into a servant by forwarding it_get_typeinfo to a
 * replaceable delegate, and can pin the POA that _default_POA returns.
 */
package com.gallerel.corba.IT_TypeInfo;

/**
 * Generated from IDL interface "Provider"
 */


public class ProviderPOATie
		extends ProviderPOA
{
	//
	// private referencs
	//

	private ProviderOperations _delegate;

	private org.omg.PortableServer.POA _poa;

	//
	// public constructor
	//

	public ProviderPOATie (ProviderOperations delegate)
	{
		_delegate = delegate;
	}

	public ProviderPOATie (ProviderOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	//
	// public inherited accessor methods
	//

	public ProviderOperations _delegate ()
	{
		return _delegate;
	}

	public void _delegate (com.gallerel.corba.IT_TypeInfo.ProviderOperations delegate)
	{
		_delegate = delegate;
	}

	public org.omg.PortableServer.POA _default_POA ()
	{
		// With no POA given at construction, falls back to the inherited default.
		if (_poa != null)
			return _poa;
		else
			return super._default_POA ();
	}

	//
	// IDL operations
	//


	public String it_get_typeinfo()
	{
		// The delegate must be set before a request arrives, since the call goes straight to it.
		return _delegate.it_get_typeinfo();
	}
}
