package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * A service that takes part in building the IORs of new endpoints.
 */
public interface Service extends org.omg.CORBA.LocalInterface
{
    /** Adds this service's endpoint managers for a new endpoint with the given policies. */
    void new_endpoint_manager(EffectivePolicySet policies, ServiceEndpointManagerSeqHolder managers);
} // interface Service
