/*
 * An immutable client policy that holds one pair of trust flags, for the client and for the
 * target. Instances are built by the factory with a precomputed hash code. equals accepts any
 * EstablishTrustPolicy with the same two flags. copy returns the same instance and destroy does
 * nothing, which suits instances shared across callers.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.Security.EstablishTrust;
import org.omg.SecurityLevel2.EstablishTrustPolicy;

/**
 * EstablishTrustPolicyImpl
 * This is a client policy.
 * 
 */
class EstablishTrustPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements
        org.omg.SecurityLevel2.EstablishTrustPolicy,
        com.gallerel.corba.IT_Policy.ClientPolicyBase,
        com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase
{

    private EstablishTrustPolicyImpl()
    {
        // not implemented
    }

    /**
     * The caller supplies the hash code, and it must be the same for equal flag pairs to keep the
     * hashCode and equals contract. The factory table gives values 1 to 4.
     */
    EstablishTrustPolicyImpl(
        boolean client,
        boolean target,
        int hash_code)
    {
        m_establish_trust =
            new EstablishTrust(client, target);
        m_hashCode = hash_code;
    }

    public String toString()
    {
        return "trust_in_client: "
            + (m_establish_trust.trust_in_client ? "true" : "false")
            + ", " 
            + "trust_in_target: "
            + (m_establish_trust.trust_in_target ? "true" : "false");
    }

    public int hashCode()
    {
        return m_hashCode;
    }

    /**
     * Equality works across implementations, so another class's EstablishTrustPolicy with the same
     * flags also equals this one.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null && o instanceof EstablishTrustPolicy)
        {
            if (o == this)
            {
                ret = true;
            }
            else
            {
                EstablishTrustPolicy other =
                    (EstablishTrustPolicy)o;
                
                EstablishTrust other_pattern = other.trust();
                ret = other_pattern.trust_in_client
                    == m_establish_trust.trust_in_client
                    && 
                    other_pattern.trust_in_target
                    == m_establish_trust.trust_in_target;
            }
        }

        return ret;
    }

    public org.omg.Security.EstablishTrust trust() {
        return m_establish_trust;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }

    /**
     * Client binding support is needed when either side must be trusted, so only the pair (false,
     * false) returns false.
     */
    public boolean requires_client_binding_support()
    {
        return (trust().trust_in_client || trust().trust_in_target);
    }

    /**
     * @see com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase
     */
    public boolean requires_message_interceptor_support()
    {
        return false;
    }

    /**
     * Copy this policy.
     *
     */
    public org.omg.CORBA.Policy copy() {
        // Returning the same object is enough because the flags never change after construction.
        return this;
    }

    /**
     * Destroy this policy.
     *
     */
    public void destroy(){}

    public int policy_type()
    {
        // establish trust policy type
        return 39;
    }

    private EstablishTrust m_establish_trust;

    // cache the hash for easy lookup
    private int m_hashCode;
}
