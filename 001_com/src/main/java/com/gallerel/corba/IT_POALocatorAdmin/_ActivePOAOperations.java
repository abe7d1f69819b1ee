/*
 * Lists the ActivePOA operations that the servant base class dispatches and the tie forwards to a
 * delegate.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public interface _ActivePOAOperations
{
	public com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntry[] active_orbs();

	public void destroy();

	public void destroy_replica(String replica_id);

	public String[] full_name();

	public byte[] id();
	public String name();

	public com.gallerel.corba.IT_POAIMRAdmin.POA poa_info();
}
