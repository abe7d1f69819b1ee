package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface ProcessRegistry.
 */
public interface ProcessRegistry extends ProcessRegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
