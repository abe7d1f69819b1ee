/*
 * Wraps a relative expiry as a client policy object whose equality and hash follow the expiry
 * value alone; copy returns the instance itself.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRequestTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class RelativeBindingExclusiveRequestTimeoutPolicyImpl 
    extends LocalObject
    implements RelativeBindingExclusiveRequestTimeoutPolicy,
               ClientPolicyBase
{
    /**
     * Zero when built with the no-argument constructor, until set assigns it.
     */
    private long m_relative_expiry;

    RelativeBindingExclusiveRequestTimeoutPolicyImpl()
    {
    }

    RelativeBindingExclusiveRequestTimeoutPolicyImpl(long value)
    {
        m_relative_expiry = value;
    }

    /**
     * Casts the argument to RelativeBindingExclusiveRequestTimeoutPolicy, raising
     * ClassCastException otherwise, and takes its relative_expiry.
     */
    RelativeBindingExclusiveRequestTimeoutPolicyImpl(Object policy)
    {
        set(((RelativeBindingExclusiveRequestTimeoutPolicy)policy).relative_expiry());
    }

    public String toString()
    {
        return "RelativeBindingExclusiveRequestTimeoutPolicyImpl[relative_expiry=" + m_relative_expiry + "]";
    }

    public int hashCode()
    {
        // The cast keeps the low 32 bits, so 50000 hashes to 50000 while 2^32 + 5 hashes to 5.
        // Equal expiries still give equal hashes.
        return (int)m_relative_expiry;
    }

    public boolean equals(Object object)
    {
        boolean ret = false;
        // Any implementation of the interface compares equal when its relative_expiry matches, not
        // only this class.
        if( object == null ||
            ! (object instanceof RelativeBindingExclusiveRequestTimeoutPolicy) )
            return false;

        if( object == this )
            ret = true;
        else
        {
            RelativeBindingExclusiveRequestTimeoutPolicy policy = 
                (RelativeBindingExclusiveRequestTimeoutPolicy)object;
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
        return 1230266208;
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
