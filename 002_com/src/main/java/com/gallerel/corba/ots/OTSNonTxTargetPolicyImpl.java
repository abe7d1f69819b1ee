/*
 * Represents the NonTxTargetPolicy as a local object holding one short value, tpv, which drives
 * its equality, hash and text form. policy_type reports 57, the same type the per-ORB state
 * registers its policy factory under, and the ClientPolicyBase answers are fixed.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.NonTxTargetPolicy;

class OTSNonTxTargetPolicyImpl extends LocalObject
    implements NonTxTargetPolicy, ClientPolicyBase
{

    public OTSNonTxTargetPolicyImpl(short tpv)
    {
        m_tpv = tpv;
    }

    /**
     * Copies tpv from the given object, which must be a NonTxTargetPolicy or the cast throws
     * ClassCastException.
     */
    public  void NonTxTargetPolicyImpl(Object obj)
    {
         set(((NonTxTargetPolicy)obj).tpv());
    }

    public String toString()
    {
        return new StringBuffer("[OTSNonTxTargetPolicyImpl:value=")
            .append(m_tpv)
            .append("]")
            .toString();
    }

    public int hashCode()
    {
        return m_tpv;
    }


    public  boolean equals(Object obj)
    {
        boolean result = false;

        // Any NonTxTargetPolicy with the same tpv compares equal, which matches hashCode, since
        // hashCode returns the tpv itself.
        if (obj != null && obj instanceof NonTxTargetPolicy)
        {
            if (obj == this)
                result = true;
            else
                result = (m_tpv == ((NonTxTargetPolicy)obj).tpv());
        }

        return result;
    }

    //operations defined by NonTxTargetPolicy idl interface
    public short tpv()
    {
        return m_tpv;
    }

    //operations defined by IT_Policy::Policy idl interface
    public int policy_type()
    {
        return 57;
    }

    //operations defined by CORBA::Policy idl interface

    public void destroy()
    {
    }

    public Policy copy()
    {
        // Returns this same object rather than a new one, so a later set changes the value seen by
        // every holder of the copy.
        return this;
    }

    //other operations not defined by the NonTxTargetPolicy idl interface
    protected void set(short tpv)
    {
        m_tpv = tpv;
    }


    //////////////////////////////////// ClientPolicyBase ////////////////////////////////////

    public boolean transport_compatible()
    {
        return true;
    }

    public boolean requires_client_binding_support()
    {
       return false;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }


    // Private implementation state
    private short m_tpv;

}
