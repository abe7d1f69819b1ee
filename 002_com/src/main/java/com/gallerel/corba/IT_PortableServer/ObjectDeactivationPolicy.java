package com.gallerel.corba.IT_PortableServer;

/**
 * Policy object whose value() gives the chosen ObjectDeactivationPolicyValue.
 */
public interface ObjectDeactivationPolicy extends org.omg.CORBA.Policy
{
    ObjectDeactivationPolicyValue value();
} // interface ObjectDeactivationPolicy
