package com.gallerel.corba.IT_Policy;

import org.omg.CORBA.Policy;

/**
 * A policy that the client side of a binding enforces.
 */
public interface ClientPolicyBase extends Policy
{
    /**
     * These are separate checks, so a policy may answer each one differently.
     */
    boolean client_binding_compatible();

    boolean requires_client_binding_support();

    boolean transport_compatible();
} // interface ClientPolicyBase
