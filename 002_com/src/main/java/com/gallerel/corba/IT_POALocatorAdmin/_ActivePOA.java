package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Object reference type of the IDL interface _ActivePOA.
 */
public interface _ActivePOA extends _ActivePOAOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
