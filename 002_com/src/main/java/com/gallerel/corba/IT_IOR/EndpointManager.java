package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * Creates endpoints and manages their state.
 * 
 * @see IOREndpoint
 * @see EndpointState
 */
public interface EndpointManager
    extends org.omg.CORBA.Object  {

    /**
     * Create an endpoint.
     *
     * @param endpoint_id the id of the endpoint 
     * @param policies the effective policy set 
     * @return the created endpoint
     */
    IOREndpoint create_endpoint(byte[] endpoint_id, 
                                EffectivePolicySet policies);

    /**
     * Get the endpoint manager state.
     * 
     * @see EndpointState
     *
     * @return the current state.
     */
    EndpointState  get_state();
 
    /**
     * Change the endpoint manager state.
     * 
     * @see EndpointState
     *
     * @param state The new state.
     */
    void change_state(EndpointState state);

    /**
     * Waits until pending endpoint creation or destruction
     * has completed.
     */
    void pend_completion();
 }
