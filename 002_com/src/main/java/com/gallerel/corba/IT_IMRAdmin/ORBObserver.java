package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface ORBObserver.
 */
public interface ORBObserver extends ORBObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
