/*
 * Declares the Java operations of the ProcessRegistry interface. Observers register and receive an
 * int id that is later used to unregister them. Processes are added with a name, host, startup
 * mode, description and startup data, and can then be found by name, counted or listed as
 * references or entries. A transient process can also be started on a given host.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;

/**
 * IT_IMRAdmin/ProcessRegistry:1.0
 */
public abstract interface ProcessRegistryOperations
{
	public abstract int register_observer(ProcessObserver observer);
	public abstract void unregister_observer(int id) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered;
	public abstract Process add(String name,String host,StartupMode startup_mode,String description,com.gallerel.corba.IT_LocationCommon.StartUpInformation str_up_data) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists;
	public abstract Process find(String name);
	public abstract int number_of_entries();
	public abstract Process[] list();
	public abstract ProcessEntry[] list_entries();
	public abstract void start_transient_process(String name,com.gallerel.corba.IT_LocationCommon.StartUpInformation str_up_data,String host) throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
}
