package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveORB.
 */
public interface ActiveORB extends ActiveORBOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
