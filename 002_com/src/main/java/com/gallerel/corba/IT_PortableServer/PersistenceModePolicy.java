package com.gallerel.corba.IT_PortableServer;

/**
 * Policy object whose value() gives the chosen PersistenceModePolicyValue.
 */
public interface PersistenceModePolicy extends org.omg.CORBA.Policy
{
    PersistenceModePolicyValue value();
} // interface PersistenceModePolicy
