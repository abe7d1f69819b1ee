package com.gallerel.corba.ots;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicy;

/**
 * Value object for the InvocationPolicy; two instances are equal when their ipv values match.
 */
class OTSInvocationPolicyImpl extends LocalObject
    implements InvocationPolicy
{
    public OTSInvocationPolicyImpl(short ipv)
    {
        m_ipv = ipv;
    }

    /**
     * Copies the value of any InvocationPolicy; a different object type throws ClassCastException.
     */
    public  OTSInvocationPolicyImpl(Object obj)
    {
         set(((InvocationPolicy)obj).ipv());
    }

    public String toString()
    {
        return new StringBuffer("[OTSInvocationPolicyImpl:value=")
            .append(m_ipv)
            .append("]")
            .toString();
    }

    /**
     * Consistent with equals(), which also compares only ipv.
     */
    public int hashCode()
    {
        return m_ipv;
    }

    public  boolean equals(Object obj)
    {
        boolean result = false;

        if (obj != null && obj instanceof InvocationPolicy)
        {
            if (obj == this)
                result = true;
            else
                result = (m_ipv == ((InvocationPolicy)obj).ipv());
        }

        return result;
    }

    //operations defined by InvocationPolicy idl interface
    public short ipv()
    {
        return m_ipv;
    }

    //operations defined by IT_Policy::Policy idl interface
    public int policy_type()
    {
        // Policy type code, also registered with the binding manager in OTSPerORBState.
        return 55;
    }

    //operations defined by CORBA::Policy idl interface

    public void destroy()
    {
    }

    /**
     * The policy is never changed after construction through the public interface, so the same
     * instance is returned.
     */
    public Policy copy()
    {
        return this;
    }

    //other operations not defined by the InvocationPolicy idl interface
    protected void set(short ipv)
    {
        m_ipv = ipv;
    }

    // Private implementation state
    private short m_ipv;
}
