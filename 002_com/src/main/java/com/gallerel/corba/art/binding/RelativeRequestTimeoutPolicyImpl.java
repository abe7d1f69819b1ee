/*
 * Represents the Messaging relative request timeout as a client policy holding one long,
 * relative_expiry, under RELATIVE_REQ_TIMEOUT_POLICY_TYPE. Its factory in this document multiplies
 * the configured number by 10000 and interns instances by value, setting a single shared key
 * before each lookup under a lock on the map.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Messaging.RELATIVE_REQ_TIMEOUT_POLICY_TYPE;
import org.omg.Messaging.RelativeRequestTimeoutPolicy;

class RelativeRequestTimeoutPolicyImpl extends LocalObject
    implements RelativeRequestTimeoutPolicy, ClientPolicyBase
{

    public String toString()
    {
        return "RelativeRequestTimeoutPolicyImpl" +
               "[relative_expiry=" + m_relative_expiry + 
               "]";
    }

    /**
     * Low 32 bits only: an expiry of 4294967296 hashes to 0, the same as 0, and equals then tells
     * them apart.
     */
    public int hashCode()
    { return (int)m_relative_expiry; }
    
    public boolean equals(Object obj)
    {
        boolean result = false;

        // The instanceof test already fails on null, so any policy implementation reaches the
        // value comparison.
        if ((obj != null) && 
            (obj instanceof RelativeRequestTimeoutPolicy))
        {
            if (obj == this)
	    {
                result = true;
            }
            else
            {
                RelativeRequestTimeoutPolicy other =
                (RelativeRequestTimeoutPolicy)obj;

		result = m_relative_expiry == other.relative_expiry();
	    }
        }

        return result;
    }

    public long relative_expiry()
    { return m_relative_expiry; }
    
    public boolean client_binding_compatible()
    { return true; }

    public boolean requires_client_binding_support()
    { return false; }

    public boolean transport_compatible() 
    { return true; }

    public int policy_type() 
    { return RELATIVE_REQ_TIMEOUT_POLICY_TYPE.value; }

    /**
     * Returns the shared instance itself, so a copy is as immutable as the interned original.
     */
    public Policy copy() 
    { return this; }    
            
    public void destroy() {}

    protected void set(long relative_expiry)
    { m_relative_expiry = relative_expiry; }

    RelativeRequestTimeoutPolicyImpl()
    {}

    RelativeRequestTimeoutPolicyImpl(long relative_expiry)
    { this.m_relative_expiry = relative_expiry; }

    /**
     * Copies only the number out of the given policy, so the new instance does not alias the
     * factory's key.
     */
    RelativeRequestTimeoutPolicyImpl(Object copy)
    { 
        RelativeRequestTimeoutPolicy other =
            ((RelativeRequestTimeoutPolicy) copy);

        set(other.relative_expiry()); 
    }

    private long m_relative_expiry;
}
