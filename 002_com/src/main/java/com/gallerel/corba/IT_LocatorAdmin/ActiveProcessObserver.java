package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Object reference type of the IDL interface ActiveProcessObserver.
 */
public interface ActiveProcessObserver extends ActiveProcessObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
