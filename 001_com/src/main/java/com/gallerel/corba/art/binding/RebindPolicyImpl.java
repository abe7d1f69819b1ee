/*
 * Wraps a single short rebind mode as a client policy with value-based equals and hashCode. Its
 * policy type is the standard Messaging REBIND_POLICY_TYPE, and copy returns this same instance.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Messaging.RebindPolicy;

class RebindPolicyImpl 
    extends LocalObject
    implements RebindPolicy,
               ClientPolicyBase
{
    private short m_rebind_mode;

    RebindPolicyImpl()
    {
    }

    RebindPolicyImpl(short value)
    {
        m_rebind_mode = value;
    }

    /**
     * Casts the argument to RebindPolicy, raising ClassCastException for any other type, and takes
     * its rebind_mode.
     */
    RebindPolicyImpl(Object policy)
    {
        set(((RebindPolicy)policy).rebind_mode());
    }

    public String toString()
    {
        return "RebindPolicyImpl[rebind_mode=" + m_rebind_mode + "]";
    }

    public int hashCode()
    {
        // Widens the mode to int, so equal modes hash equally; mode 2 hashes to 2.
        return (int)m_rebind_mode;
    }

    public boolean equals(Object object)
    {
        boolean ret = false;
        // Any RebindPolicy implementation compares equal when its rebind_mode matches.
        if( object == null ||
            ! (object instanceof RebindPolicy) )
            return false;

        if( object == this )
            ret = true;
        else
        {
            RebindPolicy policy = (RebindPolicy)object;
            ret = m_rebind_mode == policy.rebind_mode();
        }
        return ret;
    }

    public short rebind_mode()
    {
        return m_rebind_mode;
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
        return org.omg.Messaging.REBIND_POLICY_TYPE.value;
    }

    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    protected void set(short value)
    {
        m_rebind_mode = value;
    }
}
