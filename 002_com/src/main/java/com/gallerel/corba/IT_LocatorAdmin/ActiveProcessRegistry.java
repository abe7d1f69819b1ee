package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveProcessRegistry.
 */
public interface ActiveProcessRegistry extends ActiveProcessRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
