/*
 * A Registry servant that forwards both operations to a separate RegistryOperations object, so an
 * implementation need not extend RegistryPOA. An optional POA passed at construction replaces the
 * inherited default POA.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.PortableServer.POA;

public class RegistryPOATie
	extends RegistryPOA
{
	//
	// Private reference to implementation object
	//
	private RegistryOperations _delegate;

	/**
	 * Stays null unless the two-argument constructor is used.
	 */
	private POA _poa;
	//
	// Constructor
	//
	public RegistryPOATie(RegistryOperations delegate)
	{
		_delegate = delegate;
	}


	public RegistryPOATie(RegistryOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	

	
	public POA _default_POA()
	{
		// A POA passed to the constructor takes precedence; otherwise the servant's inherited
		// default applies.
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}
	

	public RegistryOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * Swapping the delegate redirects every later call on this servant.
	 */
	public void _delegate(RegistryOperations delegate)
	{
		_delegate = delegate;
	}
	
		public com.gallerel.corba.IT_FPS_Registration.ProxyInfo register_proxy(boolean ephemeral, com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info, com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback){
          // Arguments and result pass through unchanged.
          return _delegate.register_proxy(ephemeral,server_info,server_callback);
	}
	
	
	public boolean unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info){
          return _delegate.unregister_proxy(proxy_info);
	}
	

}
