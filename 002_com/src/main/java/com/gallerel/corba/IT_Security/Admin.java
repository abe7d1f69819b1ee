package com.gallerel.corba.IT_Security;

/**
 * Object reference type of the IDL interface Admin.
 */
public interface Admin extends AdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
