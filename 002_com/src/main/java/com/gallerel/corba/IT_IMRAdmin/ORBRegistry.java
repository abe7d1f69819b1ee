package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface ORBRegistry.
 */
public interface ORBRegistry extends ORBRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
