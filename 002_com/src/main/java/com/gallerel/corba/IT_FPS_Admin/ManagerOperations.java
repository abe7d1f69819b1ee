/*
 * Lists the two Manager operations, which the POA skeleton leaves to subclasses and the tie class
 * forwards to its delegate.
 */
package com.gallerel.corba.IT_FPS_Admin;

public interface ManagerOperations
{
	public abstract com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo proxy_registry_info();
	public abstract void shutdown();

} //interface ManagerOperations
