/*
 * Lets any ActiveProcessOperations object serve requests without extending the POA class, by
 * forwarding each of the nine operations to a stored delegate. If a POA is given at construction,
 * it becomes the default POA. Otherwise the inherited default applies. The delegate can be
 * replaced later through the one-argument _delegate method.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessPOATie extends ActiveProcessPOA 
{

	public ActiveProcessPOATie(ActiveProcessOperations delegate) 
	{
		_delegate = delegate;
	}

	public ActiveProcessPOATie(ActiveProcessOperations delegate, org.omg.PortableServer.POA poa) 
	{
		_delegate = delegate;
		_poa = poa;
	}

	/**
	 * Returns the POA passed to the two-argument constructor. Otherwise it uses the servant's
	 * inherited default.
	 */
	public org.omg.PortableServer.POA _default_POA() 
	{
		if(_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	public ActiveProcessOperations _delegate() 
	{
		return _delegate;
	}

	/**
	 * Replaces the target for all calls that follow. Calls already running keep the old delegate.
	 */
	public void _delegate(ActiveProcessOperations delegate) 
	{
		_delegate = delegate;
	}

	public ActiveORBEntry[] active_orbs() 
	{
		return _delegate.active_orbs();
	}

	public boolean is_activated() 
	{
		return _delegate.is_activated();
	}

	public String name() 
	{
		return _delegate.name();
	}

	public String node_daemon_name() 
	{
		return _delegate.node_daemon_name();
	}

	public String pid() 
	{
		return _delegate.pid();
	}

	public com.gallerel.corba.IT_IMRAdmin.Process process_info() 
	{
		return _delegate.process_info();
	}

	public void kill(int signal) 
	{
		_delegate.kill(signal);
	}

	public void shutdown()
			 throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected {
		// A NotConnected thrown by the delegate passes through to the skeleton handler, which
		// turns it into an exception reply.
		_delegate.shutdown();
	}

	public long start_time() 
	{
		return _delegate.start_time();
	}

	private ActiveProcessOperations _delegate;

	private org.omg.PortableServer.POA _poa;

}
