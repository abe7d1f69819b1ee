package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveProcess.
 */
public interface ActiveProcess extends ActiveProcessOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
