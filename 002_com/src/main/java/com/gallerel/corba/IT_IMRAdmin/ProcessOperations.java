/*
 * Declares the local Java operations of the Process interface. Paired getter and setter overloads
 * mark writable attributes, while a lone getter (host, name) marks a read-only one; list_orbs,
 * start and destroy are plain operations. ProcessPOA dispatches incoming requests to these
 * methods, and ProcessPOATie forwards them to a delegate.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;

/**
 * IT_IMRAdmin/Process:1.0
 */
public abstract interface ProcessOperations
{
	public abstract String monitored_by();
	public abstract void monitored_by(String val);
	public abstract String host();
	public abstract com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_info();
	public abstract void startup_info(com.gallerel.corba.IT_LocationCommon.StartUpInformation val);
	public abstract String name();
	public abstract String description();
	public abstract void description(String val);
	public abstract StartupMode startup_mode();
	public abstract void startup_mode(StartupMode val);
	public abstract ORB[] list_orbs();
	public abstract void start() throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
	public abstract void destroy(com.gallerel.corba.IT_LocationCommon.DestroyType destroy_behaviour) throws com.gallerel.corba.IT_LocationCommon.HasReferences;
}
