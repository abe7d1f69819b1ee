package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/*
 * This class provides the implementation of the 
 * RelativeBindingExclusiveRoundtripTimeoutPolicy.
 */
class RelativeBindingExclusiveRoundtripTimeoutPolicyImpl extends LocalObject
    implements RelativeBindingExclusiveRoundtripTimeoutPolicy,
               ClientPolicyBase
{

    public String toString()
    {
        return "RelativeBindingExclusiveRoundtripTimeoutPolicyImpl" +
               "[relative_expiry=" + m_relative_expiry + 
               "]";
    }

    /**
     * The hash is the expiry truncated to its low 32 bits, so values differing only in the high
     * bits share a bucket; equal policies still hash alike.
     */
    public int hashCode()
    { return (int)m_relative_expiry; }
    
    /**
     * Equality is by expiry value against any implementation of the interface, which lets the
     * flyweight map find an interned instance using a reusable key object.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;

        if ((obj != null) && 
            (obj instanceof RelativeBindingExclusiveRoundtripTimeoutPolicy))
        {
            if (obj == this)
	        {
                result = true;
            }
            else
            {
                RelativeBindingExclusiveRoundtripTimeoutPolicy other =
                (RelativeBindingExclusiveRoundtripTimeoutPolicy)obj;

		result = m_relative_expiry == 
                         other.relative_expiry();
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
    { return 1230266207; }

    /**
     * Instances are immutable once interned, so copy returns the shared instance itself.
     */
    public Policy copy()
    { return this; }
            
    public void destroy(){}

    /**
     * Only the factory's lookup key should be mutated; changing an interned instance would corrupt
     * its map entry.
     */
    protected void set(long expiry)
    { m_relative_expiry = expiry; }

    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl()
    {}

    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(long expiry)
    { this.m_relative_expiry = expiry; }

    /**
     * Used by the flyweight map to build the interned instance from the lookup key, taking the
     * value rather than keeping the key itself.
     */
    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(Object copy)
    { 
        RelativeBindingExclusiveRoundtripTimeoutPolicy other =
            ((RelativeBindingExclusiveRoundtripTimeoutPolicy) copy);

        set(other.relative_expiry()); 
    }

    private long m_relative_expiry;
}
