package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface ORB.
 */
public interface ORB extends ORBOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
