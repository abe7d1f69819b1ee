/*
 * Builds one lease server interceptor per request chain, each wrapping the next interceptor and
 * sharing the same per-ORB lease state.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * A ServerRequestInterceptorFactory for creating lease ServerRequestInterceptors
 */

class LeaseServerInterceptorFactory extends LocalObject
        implements ServerRequestInterceptorFactory {

    // -- Fields --

    // Per ORB State reference
    private LeasePerORBState m_per_orb_state;

    // Interceptor name
    private final static String  IT_LEASE_SERVER_FACTORY_NAME = "LEASE";

    // -- Methods --

    // Constructor
    LeaseServerInterceptorFactory(LeasePerORBState p_state) {
        super();

        m_per_orb_state = p_state;
    }

    public String name() {
        return IT_LEASE_SERVER_FACTORY_NAME;
    }

    /**
     * Obtain the SRI instance from the factory.
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet p_policy,
            ServerRequestInterceptor next_interceptor) {
        // The lease interceptor forwards every invoke and locate to its successor, so with no
        // successor no interceptor is returned at all.
        if (null == next_interceptor) {
            return null;
        }

        // A new instance per call; only the per-ORB state is shared between them.
        return new LeaseServerInterceptor(next_interceptor, m_per_orb_state);
    }
}
