/*
 * Identifies a cached CSI server request interceptor in the factory's flyweight table and carries
 * the values needed to build it. Its hash is the combined policy hash computed by the factory. Two
 * keys are equal when their next interceptors are equal and their policy hashes match; the per-ORB
 * state and the policy objects themselves are not compared. Keys that agree on those two values
 * therefore map to the same interceptor.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;

public class CSIServerRequestInterceptorKey {

    // ----------------------------------------------------------------------------
    // Private data
    // ----------------------------------------------------------------------------
    private CSIPerORBState            m_per_orb_state;
    private ServerRequestInterceptor                m_next_interceptor;

    private AuthenticationServicePolicy     m_as_pol;
    private AttributeServicePolicy              m_sas_pol;
    /**
     * Set by the factory to the bitwise OR of the two policies' hash codes, using 0 for an absent
     * policy, and returned unchanged as the hash code.
     */
    private int                             m_policy_hash;


    public
    CSIServerRequestInterceptorKey (CSIPerORBState            per_orb_state,
                                    ServerRequestInterceptor                next_interceptor,
                                    AuthenticationServicePolicy     as_pol,
                                    AttributeServicePolicy          sas_pol,
                                    int                             policy_hash)
    {
        m_per_orb_state    = per_orb_state;
        m_next_interceptor = next_interceptor;
        m_as_pol           = as_pol;
        m_sas_pol          = sas_pol;

        // Policy hash as computed by the factory (reduces contention in the Flyweight creation).
        m_policy_hash = policy_hash;
    }

    // ----------------------------------------------------------------------------
    // hashCode
    // ----------------------------------------------------------------------------
    public int
    hashCode() {
        return m_policy_hash;
    }


    // ----------------------------------------------------------------------------
    // equals
    // ----------------------------------------------------------------------------
    public boolean
    equals (Object obj) {

        boolean result = false;

        if((obj != null) && (obj instanceof CSIServerRequestInterceptorKey)) {

            if(obj == this) {
                result = true;
            }
            else {
                CSIServerRequestInterceptorKey key = (CSIServerRequestInterceptorKey) obj;

                // Needs a non-null next interceptor in this key, which the factory ensures by
                // rejecting null. For example, two keys with the same next interceptor and a
                // policy hash of 7 are equal even if they were built from different policy
                // objects.
                result  = m_next_interceptor.equals (key.next_interceptor())
                          && (m_policy_hash == key.policy_hash());
            }

        } // else (result is already initialized to false)

        return result;
    }


    public CSIPerORBState
    per_orb_state () {
        return m_per_orb_state;
    }

    public AuthenticationServicePolicy
    as_pol () {
        return m_as_pol;
    }

    public AttributeServicePolicy
    sas_pol () {
        return m_sas_pol;
    }

    public ServerRequestInterceptor
    next_interceptor () {
        return m_next_interceptor;
    }

    public int
    policy_hash () {
        return m_policy_hash;
    }
}
