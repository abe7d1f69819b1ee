package com.gallerel.corba.IT_Policy;

import org.omg.CORBA.Policy;

/**
 * A policy that the server side enforces; an endpoint-incompatible one needs its own listener.
 */
public interface ServerPolicyBase extends Policy
{
    /**
     * When false, endpoints holding differing values cannot share one listener.
     */
    boolean endpoint_compatible();
} // interface ServerPolicyBase
