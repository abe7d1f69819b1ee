/*
 * Wraps one short transaction policy value as a local CORBA TransactionPolicy, set either directly
 * or by copying another policy's tpv(). Equality and hashing depend only on that value, so this
 * object equals any TransactionPolicy with the same tpv.
 */
package com.gallerel.corba.ots;

/**
 * OTS CORBA Policy implementation class
 */
class OTSTransactionPolicyImpl
        extends org.omg.CORBA.LocalObject
        implements org.omg.CosTransactions.TransactionPolicy
{
    /**
     * TransactionPolicy
     */
    private short m_tpv;
    
    /**
     * Constructor
     */
    public OTSTransactionPolicyImpl(short tpv) 
    {
        m_tpv = tpv;
    }
    
    /**
     * Constructor
     */
    public OTSTransactionPolicyImpl(Object policy) 
    {
        set(((org.omg.CosTransactions.TransactionPolicy)policy).tpv());
    }
    
    /**
     * toString
     */
    public String toString()
    {
        return "[OTSTransactionPolicyImpl:value=" + m_tpv + "]";
    }
    
    /**
     * hashCode
     */
    public int hashCode()
    {
        // The hash is the value widened to int. It stays consistent with equals, which also
        // compares only the value.
        return m_tpv;
    }
    
    /**
     * equals
     */
    public boolean equals(Object rhs)
    {
        boolean ret_val = false;
        
        do 
        {
            if (null == rhs)
            {
                break;
            }
            
            // Any TransactionPolicy implementation is accepted here, not just this class, because
            // the comparison below goes through tpv().
            if (!(rhs instanceof org.omg.CosTransactions.TransactionPolicy))
            {
                break;
            }
            
            if (rhs == this)
            {
                ret_val = true;
                break;
            }
            
            // For example, a policy holding 3 equals any other TransactionPolicy whose tpv()
            // returns 3.
            ret_val = (m_tpv 
                == ((org.omg.CosTransactions.TransactionPolicy)rhs).tpv());
            
        } while (false);
        
        return ret_val;
    }
    
    //
    // IDL:omg.org/CosTransactions/TransactionPolicy/tpv:1.0
    //
    public short tpv() 
    {
        return m_tpv;
    }
    
    //
    // IDL:omg.org/CORBA/Policy/policy_type:1.0
    //
    public int policy_type() 
    {
        // The endpoint manager looks up this same type number, 46, in the effective policy set to
        // find the transaction policy.
        return 46;
    }
    
    protected void set(short tpv)
    {
        m_tpv = tpv;
    }

    //
    // IDL:omg.org/CORBA/Policy/destroy:1.0
    //
    public void destroy() 
    {
    }
    
    //
    // IDL:omg.org/CORBA/Policy/copy:1.0
    //
    public org.omg.CORBA.Policy copy() 
    {
        // Returns this instance instead of a new object, so the original and the "copy" are the
        // same object.
        return this;
    }
}
