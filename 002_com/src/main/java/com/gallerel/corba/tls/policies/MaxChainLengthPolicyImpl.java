/*
 * Holds a maximum chain length as a short, together with the protocol-specific policy type it
 * belongs to, and exposes both as a CORBA policy. Hashing and equality use only the length, so
 * equal lengths under different policy types count as the same value. set mutates the object in
 * place, which the factory relies on for its reusable key. copy returns this and destroy does
 * nothing.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.MaxChainLengthPolicy;

import org.omg.CORBA.Policy;

/**
 * @description A wrapper for MaxChainLength policy value.
 */
class MaxChainLengthPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements MaxChainLengthPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
    private int   m_protocol_specific_policy_type;
    private short m_max_chain_length;

    private MaxChainLengthPolicyImpl() {
    }

    MaxChainLengthPolicyImpl(int protocol_specific_policy_type)
    {
        // Leaves the length at 0; the factory uses this for its key and sets the length before
        // each lookup.
        m_protocol_specific_policy_type = protocol_specific_policy_type;
    }

    MaxChainLengthPolicyImpl(short max_chain_length,
                             int protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_max_chain_length = max_chain_length;
    }

    // copy constructor
    MaxChainLengthPolicyImpl(Object obj)
    {
        // Reads through the MaxChainLengthPolicy interface, so any implementation can be copied;
        // an object that is not such a policy makes the cast throw ClassCastException.
        MaxChainLengthPolicy max_chain_obj = (MaxChainLengthPolicy) obj;
        set(max_chain_obj.max_chain_length(),max_chain_obj.policy_type());
    }         

    public String toString()
    {
        return (new Integer(m_max_chain_length)).toString();
    }

    public int hashCode()
    {
        // The short widens to int, so each length hashes to itself (5 hashes to 5), which stays
        // consistent with equals.
        return m_max_chain_length;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        
        // Any MaxChainLengthPolicy compares equal to this one when its length matches, whatever
        // its class or policy type.
        if(obj != null && obj instanceof MaxChainLengthPolicy) {
            if(obj == this) {
                result = true;
            }
            else {
                result = (((MaxChainLengthPolicy) obj).max_chain_length() == m_max_chain_length);
            }
        }
        
        return result;
    }
    
    public short max_chain_length()
    {
        return m_max_chain_length;
    } 

    public boolean client_binding_compatible()
    {
        // Together with the three flags below, this marks the policy as applying at transport
        // level without client binding or message interceptor support.
        return false;
    }
    
    public boolean requires_client_binding_support()
    {
        return false;
    }
    
    public boolean transport_compatible()
    {
        return true;
    }
    
    public boolean requires_message_interceptor_support()
    {
        return false;
    }
    
    public int policy_type() {
        return m_protocol_specific_policy_type;
    }

    protected void set(short max_chain_length, int protocol_specific_policy_type) {
        // Also used by the copy constructor; the factory calls it on its shared key while holding
        // the map lock.
        m_max_chain_length = max_chain_length;
        m_protocol_specific_policy_type = protocol_specific_policy_type;
    }

    public Policy copy()
    {
        // Returns this, so a copy shares the length and the type with the original.
        return this;
    }
    
    public void destroy()
    {
    }
}
