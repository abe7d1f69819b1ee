/*
 * Implements Process by composition rather than inheritance. Requests dispatched through
 * ProcessPOA's _invoke land on the methods here, and each one forwards to the ProcessOperations
 * delegate, returning its result unchanged. The declared exceptions of start and destroy pass
 * through untouched, so the skeleton handlers can turn them into exception replies. If the
 * delegate is swapped at runtime, later requests go to the new object.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;

/**
 * IT_IMRAdmin/Process:1.0
 */
public class ProcessPOATie extends ProcessPOA
{
	public ProcessPOATie(ProcessOperations delegate)
	{
		this._delegate = delegate;
	}
	public ProcessPOATie(ProcessOperations delegate, org.omg.PortableServer.POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	public ProcessOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate(ProcessOperations delegate)
	{
		this._delegate = delegate;
	}
	public org.omg.PortableServer.POA _default_POA()
	{
		// A POA given to the two-argument constructor takes precedence; with the one-argument
		// constructor _poa stays null and the base servant's default is used.
		if (this._poa != null)
		{
			return this._poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public String monitored_by()
	{
		return this._delegate.monitored_by();
	}
	public void monitored_by(String val)
	{
		this._delegate.monitored_by(val);
	}
	public String host()
	{
		return this._delegate.host();
	}
	public com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_info()
	{
		return this._delegate.startup_info();
	}
	public void startup_info(com.gallerel.corba.IT_LocationCommon.StartUpInformation val)
	{
		this._delegate.startup_info(val);
	}
	public String name()
	{
		return this._delegate.name();
	}
	public String description()
	{
		return this._delegate.description();
	}
	public void description(String val)
	{
		this._delegate.description(val);
	}
	public StartupMode startup_mode()
	{
		return this._delegate.startup_mode();
	}
	public void startup_mode(StartupMode val)
	{
		this._delegate.startup_mode(val);
	}
	public ORB[] list_orbs()
	{
		return this._delegate.list_orbs();
	}
	public void start() throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,com.gallerel.corba.IT_LocationCommon.StartProcessFailed
	{
		this._delegate.start();
	}
	public void destroy(com.gallerel.corba.IT_LocationCommon.DestroyType destroy_behaviour) throws com.gallerel.corba.IT_LocationCommon.HasReferences
	{
		this._delegate.destroy(destroy_behaviour);
	}
	/**
	 * Set by every constructor and by the setter; if it is null, each forwarded call throws
	 * NullPointerException.
	 */
	private ProcessOperations _delegate;
	private org.omg.PortableServer.POA _poa;
}
