package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.Security.EstablishTrust;
import org.omg.SecurityLevel2.EstablishTrustPolicy;

/**
 * A value implementation for an EstablishTrustPolicy.
 * This class is intended to be package local.
 */
class EstablishTrustPolicyImpl extends org.omg.CORBA.LocalObject
    implements EstablishTrustPolicy,
               ClientPolicyBase,
               MessageInterceptorPolicyBase
{
    private EstablishTrustPolicyImpl()
    {
    }
    
    /**
     * The hash is supplied by the caller; equal policies share a hash only because the factory
     * gives each flag pair one fixed value.
     */
    EstablishTrustPolicyImpl(boolean trust_in_client, boolean trust_in_target, int hash, int protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_establish_trust = new org.omg.Security.EstablishTrust(trust_in_client, trust_in_target);
        m_hash_code = hash;
    }
    
    public String toString()
    {
        return "trust_in_client: " +
            (m_establish_trust.trust_in_client ? "true" : "false") + ", " +
            "trust_in_target: " +
            (m_establish_trust.trust_in_target ? "true" : "false");
    }
    
    public int hashCode()
    {
        return m_hash_code;
    }
    
    // a value comparison of EstablishTrustPolicy values.
    // comparisions to other objects are always false.
    public boolean equals(java.lang.Object other)
    {
        boolean equivalent = false;
        // Equality is by value with any EstablishTrustPolicy, not only this class.
        if (other != null && (other instanceof EstablishTrustPolicy))
        {
            // assume identical if the object references are the same
            if (other == this)
            {
                equivalent = true;
            }
            // check the fields of the EstablishTrust values if it appears
            // that I am dealing with an EstablishTrustPolicy value.
            else
            {
                EstablishTrust other_trust =
                    ( (EstablishTrustPolicy)other ).trust();
                
                equivalent = ( other_trust.trust_in_client == m_establish_trust.trust_in_client &&
                    other_trust.trust_in_target == m_establish_trust.trust_in_target );
            }
        }
        
        return equivalent;
    }
    
    //
    // methods inherited from EstablishTrustPolicy
    //
    
    // query on the flags
    public org.omg.Security.EstablishTrust trust()
    {
        return m_establish_trust;
    }
    
    //
    // methods inherited from PolicyBase
    // 
    
    // policy booleans
    public boolean client_binding_compatible()
    {
        // Any flag being set means the client binding must support it, even though the policy is
        // not marked binding compatible.
        return false;
    }
    
    public boolean requires_client_binding_support()
    {
        return trust().trust_in_client ||
            trust().trust_in_target;
    }
    
    public boolean transport_compatible()
    {
        return true;
    }
    
    public boolean requires_message_interceptor_support()
    {
        return false;
    }
    
    public int policy_type()
    {
        return m_protocol_specific_policy_type;
    }
    
    public org.omg.CORBA.Policy copy()
    {
        // immutable, so the same instance is returned
        return this;
    }
    
    public void destroy()
    {
        // do nothing, as is immutable
    }
    
    // attributes
    private org.omg.Security.EstablishTrust m_establish_trust;
    
    // protocol specific (registry specific) policy factory details
    private int m_protocol_specific_policy_type;
    
    //pre-computed hash code
    private int m_hash_code;
}
