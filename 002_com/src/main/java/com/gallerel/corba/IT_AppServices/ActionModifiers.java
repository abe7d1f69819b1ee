package com.gallerel.corba.IT_AppServices;

/**
 * Object reference type of the IDL interface ActionModifiers.
 */
public interface ActionModifiers extends ActionModifiersOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
