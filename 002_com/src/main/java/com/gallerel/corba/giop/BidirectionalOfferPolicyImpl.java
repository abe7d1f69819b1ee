package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.BiDirPolicy.BidirectionalOfferPolicy;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Immutable BiDirPolicy::BidirectionalOfferPolicy, used as a client side policy.
 *
 * The ORB's default is taken from the configuration variable
 *
 * policies:giop:bidirectional_offer_policy          ("ALLOW"|"DENY")
 *
 * which is read by BidirectionalPolicyFactoryImpl.
 **/
 
class BidirectionalOfferPolicyImpl extends LocalObject implements BidirectionalOfferPolicy,
        ClientPolicyBase
{
    /**
     * Set once by the constructor and never changed, so instances can be shared and copy() returns
     * this.
     */
    private short m_value;

    BidirectionalOfferPolicyImpl(short value)
    {
        m_value = value;
    }

    public java.lang.String toString()
    {
        return "BidirectionalOfferPolicyImpl[value=" + m_value + "]";
    }

    public int hashCode()
    {
        // The hash is the value itself, matching equals.
        return m_value;
    }

    /**
     * Compares by value() against any BidirectionalOfferPolicy implementation.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof BidirectionalOfferPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                BidirectionalOfferPolicy other = (BidirectionalOfferPolicy)obj;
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
        // Compatible with any client binding and transport, and needs no extra client binding
        // support.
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
        // Must match the offer case in BidirectionalPolicyFactoryImpl.
        return 1230266237;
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
