package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Object reference type of the IDL interface Observer.
 */
public interface Observer extends ObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
