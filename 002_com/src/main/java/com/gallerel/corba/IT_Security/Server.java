package com.gallerel.corba.IT_Security;

/**
 * Object reference type of the IDL interface Server.
 */
public interface Server extends ServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
