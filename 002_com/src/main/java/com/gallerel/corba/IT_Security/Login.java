package com.gallerel.corba.IT_Security;

/**
 * Object reference type of the IDL interface Login.
 */
public interface Login extends LoginOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
