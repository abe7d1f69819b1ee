package com.gallerel.corba.IT_POAIMRAdmin;

/**
 * Object reference type of the IDL interface POA.
 */
public interface POA extends POAOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
