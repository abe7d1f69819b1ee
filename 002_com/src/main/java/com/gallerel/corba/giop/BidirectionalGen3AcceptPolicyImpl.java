/*
 * Holds one immutable gen3 bidirectional accept value as a local client policy. Equality and hash
 * depend only on that short value, and copy() returns the same instance. The factory keeps one
 * instance per value, and equals also matches other implementations of the interface that hold the
 * same value.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDirPolicy.BidirectionalGen3AcceptPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Immutable IT_BiDirPolicy::BidirectionalGen3AcceptPolicy, used as a client side policy.
 **/
 
class BidirectionalGen3AcceptPolicyImpl extends LocalObject
    implements BidirectionalGen3AcceptPolicy, ClientPolicyBase
{
    private short m_value;

    BidirectionalGen3AcceptPolicyImpl(short value)
    {
        m_value = value;
    }

    public java.lang.String toString()
    {
        return "BidirectionalGen3AcceptPolicyImpl[value=" + m_value + "]";
    }

    public int hashCode()
    {
        // The value itself is the hash, which stays consistent with equals because equals compares
        // only the value.
        return m_value;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof BidirectionalGen3AcceptPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                BidirectionalGen3AcceptPolicy other = (BidirectionalGen3AcceptPolicy)obj;
                // Any implementation of the interface with the same value is equal, for example
                // two separate objects that both hold 1.
                result = m_value == other.value();
            }
        }
        return result;
    }

    public short value()
    {
        return m_value;
    }

    //
    // From ClientPolicyBase
    //

    public boolean client_binding_compatible()
    {
        return true;
    }

    public boolean requires_client_binding_support()
    {
        return false;
    }

    public boolean transport_compatible()
    {
        return true;
    }


    //
    // From Policy LocalObject
    //
    public int policy_type()
    {
        // Must match the type that the gen3 factory checks in get_policy and default_policy.
        return 1230266242;
    }

    public Policy copy()
    {
        // policies are immutable so it is valid to simply return
        // the current policy.
        return this;
    }

    public void destroy()
    {
        // nothing to do
    }
}
