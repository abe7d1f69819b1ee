/*
 * Wraps a relative expiry as a client policy object. equals and hashCode depend on the expiry
 * value only, and copy returns this instance rather than a duplicate.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeConnectionCreationTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class RelativeConnectionCreationTimeoutPolicyImpl 
    extends LocalObject
    implements RelativeConnectionCreationTimeoutPolicy,
               ClientPolicyBase
{
    /**
     * Stays zero after the no-argument constructor until set is called.
     */
    private long m_relative_expiry;

    RelativeConnectionCreationTimeoutPolicyImpl()
    {
    }

    RelativeConnectionCreationTimeoutPolicyImpl(long value)
    {
        m_relative_expiry = value;
    }

    /**
     * Casts to RelativeConnectionCreationTimeoutPolicy, raising ClassCastException for other
     * types, then takes its relative_expiry.
     */
    RelativeConnectionCreationTimeoutPolicyImpl(Object policy)
    {
        set(((RelativeConnectionCreationTimeoutPolicy)policy).relative_expiry());
    }

    public String toString()
    {
        return "RelativeConnectionCreationTimeoutPolicyImpl[relative_expiry=" + m_relative_expiry + "]";
    }

    public int hashCode()
    {
        // The int cast keeps the low 32 bits, so 1000 hashes to 1000 and so does 2^32 + 1000.
        // Equal expiries always hash alike.
        return (int)m_relative_expiry;
    }

    public boolean equals(Object object)
    {
        boolean ret = false;
        // Any implementation of the interface with the same relative_expiry compares equal.
        if( object == null ||
            ! (object instanceof RelativeConnectionCreationTimeoutPolicy) )
            return false;

        if( object == this )
            ret = true;
        else
        {
            RelativeConnectionCreationTimeoutPolicy policy = 
                (RelativeConnectionCreationTimeoutPolicy)object;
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
        return 1230266210;
    }

    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    protected void set(long value)
    {
        m_relative_expiry = value;
    }
}
