package com.gallerel.corba.IT_CORBA;

/**
 * A policy whose only value is the name of a configuration scope.
 */
public interface WellKnownAddressingPolicy extends org.omg.CORBA.Policy
{
    /** The configuration scope that holds the well-known addresses. */
    String config_scope();
} // interface WellKnownAddressingPolicy
