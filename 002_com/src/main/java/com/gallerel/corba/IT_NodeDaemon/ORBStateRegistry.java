package com.gallerel.corba.IT_NodeDaemon;

/**
 * Interface for querying the persistent ORB state information.
 */
public interface ORBStateRegistry extends ORBStateRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface ORBStateRegistry
