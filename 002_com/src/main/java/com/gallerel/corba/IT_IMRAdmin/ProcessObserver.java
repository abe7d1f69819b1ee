package com.gallerel.corba.IT_IMRAdmin;

/**
 * Object reference type of the IDL interface ProcessObserver.
 */
public interface ProcessObserver extends ProcessObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
