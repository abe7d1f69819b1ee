package com.gallerel.corba.IT_CFR;

/**
 * Signature interface of the interface Listener; its operations are declared in ListenerOperations.
 */
public interface Listener extends ListenerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Listener
