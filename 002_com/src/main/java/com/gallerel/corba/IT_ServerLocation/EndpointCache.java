package com.gallerel.corba.IT_ServerLocation;

/**
 * Object reference type of the IDL interface EndpointCache.
 */
public interface EndpointCache extends EndpointCacheOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
