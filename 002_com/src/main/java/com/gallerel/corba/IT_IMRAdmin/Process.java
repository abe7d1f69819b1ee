package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface Process.
 */
public interface Process extends ProcessOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
