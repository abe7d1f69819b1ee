package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.BiDirPolicy.BidirectionalAcceptPolicy;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Immutable BiDirPolicy::BidirectionalAcceptPolicy, used as a client side policy.
 *
 * The ORB's default is taken from the configuration variable
 *
 * policies:giop:bidirectional_accept_policy         ("ALLOW"|"DENY")
 *
 * which is read by BidirectionalPolicyFactoryImpl.
 **/
 
class BidirectionalAcceptPolicyImpl extends LocalObject
                                    implements BidirectionalAcceptPolicy, ClientPolicyBase
{
    /**
     * Set once by the constructor and never changed; the factories hand out shared instances, so
     * copy() can return this.
     */
    private short m_value;

    BidirectionalAcceptPolicyImpl(short value)
    {
        m_value = value;
    }

    public java.lang.String toString()
    {
        return "BidirectionalAcceptPolicyImpl[value=" + m_value + "]";
    }

    public int hashCode()
    {
        // Equal policies share a value, so using the value itself keeps hashCode consistent with
        // equals.
        return m_value;
    }

    /**
     * Compares only value(), so any BidirectionalAcceptPolicy implementation with the same value
     * is equal to this one.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof BidirectionalAcceptPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                BidirectionalAcceptPolicy other = (BidirectionalAcceptPolicy)obj;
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
        // These three answers let the policy be used for any binding and transport without extra
        // client binding support.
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
        // Must match the type the factory switches on, or get_policy and default_policy would
        // reject this policy.
        return 1230266238;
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
