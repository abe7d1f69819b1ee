package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveORBObserver.
 */
public interface ActiveORBObserver extends ActiveORBObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
