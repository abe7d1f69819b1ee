package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveORBRegistry.
 */
public interface ActiveORBRegistry extends ActiveORBRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
