package com.gallerel.corba.IT_CFR;

/**
 * Signature interface of the interface ListenerRegistration; its operations are declared in ListenerRegistrationOperations.
 */
public interface ListenerRegistration extends ListenerRegistrationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ListenerRegistration
