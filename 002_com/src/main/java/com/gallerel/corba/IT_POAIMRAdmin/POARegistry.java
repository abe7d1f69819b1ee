package com.gallerel.corba.IT_POAIMRAdmin;

/**
 * Object reference type of the IDL interface POARegistry.
 */
public interface POARegistry extends POARegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
