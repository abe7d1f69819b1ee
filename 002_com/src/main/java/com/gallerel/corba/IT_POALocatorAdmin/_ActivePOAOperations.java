package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Operations an active POA supports; the no-argument accessors are reached as IDL attribute
 * getters (_get_*).
 */
public interface _ActivePOAOperations {
	/** 
	 * Get the id of the active POA.
	 */
	byte[] id();
	/** 
	 * Get the name of the active POA.
	 */
	String name();
	/** 
	 * Get the fully-qualified name of the active POA.
	 */
	String[] full_name();
	/** 
	 * Get POA information about the active POA.
	 */
	com.gallerel.corba.IT_POAIMRAdmin.POA poa_info();
	/** 
	 * Get a list of the ORB replicas associated with the active POA.
	 */
	POAActiveORBEntry[] active_orbs();
	/** 
	 * Destroy the named replica of the active POA.
	 */
	void destroy_replica(final java.lang.String replica_name);
	/**
	 * Destroys the active POA as a whole, as opposed to destroy_replica, which removes a single
	 * named replica.
	 */
	void destroy();
}
