package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Object reference type of the IDL interface ActivePOARegistry.
 */
public interface ActivePOARegistry extends ActivePOARegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
