package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.NonTxTargetPolicy;

/**
 * NonTxTarget policy implementation
 *
 */


class OTSNonTxTargetPolicyImpl
      extends         LocalObject
      implements      NonTxTargetPolicy,
                      ClientPolicyBase

{
    //
    // Private Attributes
    //

    private short m_tpv;

    
    //
    // Public Instance Methods
    //

    /**
     * Construct an non-tx target policy
     * @param tpv the policy value
     */
    
    public OTSNonTxTargetPolicyImpl(short tpv)
    {
        m_tpv = tpv;
    }

    /**
     * Set this policy to the tpv of an arbitrary non-tx target policy
     */
    
    public void NonTxTargetPolicyImpl(Object obj)

    {
        set(((NonTxTargetPolicy) obj).tpv());
    }


    /**
     * Never bind to client-side interceptors
     */
    
    public boolean client_binding_compatible()
    
    {
        // Both binding methods return false, so this policy never causes client interceptors to be
        // bound.
        return false;
    }
    
    
    /**
     * Implement Policy::copy
     * @return a policy which is a copy of this one
     */
    
    public Policy copy()

    {
        // Returns itself; instances are shared flyweights created by OTSPolicyFactoryImpl, so the
        // value must stay fixed once shared.
        return this;
    }
    
    
    /**
     * Implement Policy::destroy
     */
    
    public void destroy()
    
    {
    }


    /**
     * Implement Object::equals
     * @param obj object to be compared
     * @return true if and only if obj is an non-tx target policy of the same value
     */
    
    public boolean equals(Object obj)

    {
        boolean ret = false;

        // Accepts any NonTxTargetPolicy implementation and compares only tpv.
        if ( obj != null && obj instanceof NonTxTargetPolicy )
        {
            if ( obj == this )
                ret = true;
            else
                ret = ( m_tpv == ((NonTxTargetPolicy) obj).tpv() );
        }
        return ret;
    }
    

    /**
     * Implement Object::hashCode
     * @return hashcode for this policy
     */
    
    public int hashCode() 

    {
        // Equal tpv values give equal hash codes, matching equals.
        return m_tpv;
    }

    
    /**
     * Implement inherited Policy::policy_type
     * @return NON_TX_TARGET_POLICY_ID
     */
    
    public int policy_type()

    {
        // Must match the non-tx target type registered in OTSPerORBState and handled in
        // OTSPolicyFactoryImpl.
        return 57;
    }

    
    /**
     * Controls whether intereptors are bound client-side; return false.
     */
    
    public boolean requires_client_binding_support()
    
    {
        return false;
    }

    
    /**
     * Set the policy value. To be used only by The OTSPolicyFactoryImpl
     * @param tpv the desired policy value
     */
    
    protected void set(short tpv)
    
    {
        m_tpv = tpv;
    }

    /**
     * Report this as a human-readable string
     * @return a String including the tpv for this policy
     */

    public String toString()
    
    {
        return new StringBuffer("[OTSNonTxTargetPolicyImpl:value=")
            .append(m_tpv)
            .append("]")
            .toString();
    }    

    /**
     * Implement NonTxTargetPolicy::tpv
     * @return the tpv for this policy
     */
    
    public short tpv()
    
    {
        return m_tpv;
    }
    

}
