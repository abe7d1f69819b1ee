/*
 * Tie servant that forwards both Manager operations to a separately supplied ManagerOperations
 * object, so the implementation does not have to extend ManagerPOA. The delegate can be swapped at
 * any time through _delegate(ops), and an optional POA given at construction overrides the default
 * POA.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class ManagerPOATie
	extends com.gallerel.corba.IT_FPS_Admin.ManagerPOA
{
	private com.gallerel.corba.IT_FPS_Admin.ManagerOperations _delegate;
	private org.omg.PortableServer.POA _poa;

	public ManagerPOATie(com.gallerel.corba.IT_FPS_Admin.ManagerOperations delegate)
	{ //ctor
		_delegate = delegate;
	} //ctor

	public ManagerPOATie(com.gallerel.corba.IT_FPS_Admin.ManagerOperations delegate,
		org.omg.PortableServer.POA poa)
	{ //ctor
		_delegate = delegate;
		_poa = poa;
	} //ctor

	public com.gallerel.corba.IT_FPS_Admin.ManagerOperations _delegate()
	{
		return _delegate;
	} //_delegate

	public void _delegate(com.gallerel.corba.IT_FPS_Admin.ManagerOperations delegate)
	{
		_delegate = delegate;
	} //_delegate

	public org.omg.PortableServer.POA _default_POA()
	{
		// Without a POA from the constructor, the choice falls back to the Servant default.
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	} //_default_POA

	public com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo proxy_registry_info()
	{
		return _delegate.proxy_registry_info();
	} //proxy_registry_info

	public void shutdown()
	{
		_delegate.shutdown();
	} //shutdown

} //class ManagerPOATie
