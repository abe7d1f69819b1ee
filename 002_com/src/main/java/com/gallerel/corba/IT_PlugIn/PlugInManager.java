/*
 * Declares plug-in lifecycle operations: fetching a plug-in by name with a Configuration,
 * unloading, registering, unregistering, and iterating over plug-ins. Each failure case is a
 * checked exception from PlugInManagerPackage, and get_plugin declares four of them, including a
 * circular dependency.
 */
package com.gallerel.corba.IT_PlugIn;

/**
 * Interface PlugInManager
 *
 */
public interface PlugInManager extends org.omg.CORBA.Object {

	public PlugIn get_plugin(String plugin_name, com.gallerel.corba.IT_Config.Configuration cfg) throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed, com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency, com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.NotRegistered, com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;

	public void unload_plugin(String name) throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnloadFailed;

	public void register_plugin(PlugIn plugin) throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;

	public void unregister_plugin(String name) throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;

	public PlugInIterator iterator();

}
