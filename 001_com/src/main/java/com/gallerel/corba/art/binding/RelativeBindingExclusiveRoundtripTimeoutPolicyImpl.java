/*
 * Wraps a relative expiry as a client policy whose equality and hash follow the expiry alone. The
 * factory in this package keeps one shared instance per value and uses a no-argument instance,
 * changed through set, as its lookup key.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class RelativeBindingExclusiveRoundtripTimeoutPolicyImpl 
    extends LocalObject
    implements RelativeBindingExclusiveRoundtripTimeoutPolicy,
               ClientPolicyBase
{
    private long m_relative_expiry;

    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl()
    {
    }

    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(long value)
    {
        m_relative_expiry = value;
    }

    /**
     * Used by the factory's create: casts to RelativeBindingExclusiveRoundtripTimeoutPolicy,
     * raising ClassCastException otherwise, and copies the expiry value.
     */
    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(Object policy)
    {
        set(((RelativeBindingExclusiveRoundtripTimeoutPolicy)policy).relative_expiry());
    }

    public String toString()
    {
        return "RelativeBindingExclusiveRoundtripTimeoutPolicyImpl[relative_expiry=" + m_relative_expiry + "]";
    }

    public int hashCode()
    {
        // Keeps the low 32 bits, so 50000 hashes to 50000 and 2^32 + 7 to 7. Equal expiries hash
        // alike, which the flyweight lookup needs.
        return (int)m_relative_expiry;
    }

    public boolean equals(Object object)
    {
        boolean ret = false;
        if( object == null ||
            ! (object instanceof RelativeBindingExclusiveRoundtripTimeoutPolicy) )
            return false;

        if( object == this )
            ret = true;
        else
        {
            RelativeBindingExclusiveRoundtripTimeoutPolicy policy = 
                (RelativeBindingExclusiveRoundtripTimeoutPolicy)object;
            ret = m_relative_expiry == policy.relative_expiry();
        }
        return ret;
    }

    public long relative_expiry()
    {
        return m_relative_expiry;
    }

    public boolean client_binding_compatible()
    {
        return true;
    }

    public boolean requires_client_binding_support()
    {
        return false;
    }

    public int policy_type()
    {
        // The same type that the factory's get_policy accepts.
        return 1230266207;
    }

    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    /**
     * Lets one key object be reused for lookups; changing an instance already held in the map
     * would change its hash after insertion.
     */
    protected void set(long value)
    {
        m_relative_expiry = value;
    }
}
