package com.gallerel.corba.ots;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.OTSPolicy;

/**
 * OTS policy implementation. 
 *
 */


    class OTSPolicyImpl
      extends         LocalObject
      implements      OTSPolicy

{
    //
    // Private Attributes
    //

    private short m_tpv;

    
    //
    // Public Instance Methods
    //

    /**
     * Construct a policy initialised with the value of an arbitrary OTS policy
     * @param obj any OTS policy
     */
    
    public OTSPolicyImpl(Object obj)
    {
        set(((OTSPolicy) obj).tpv());
    }

    /**
     * construct a policy with a specified value
     * @param tpv the policy value
     */
    public OTSPolicyImpl(short tpv)
    {
        // Stored unchecked; get_policy restricts OTS values to 1 to 5.
        m_tpv = tpv;
    }

    /**
     * Implement Policy::copy
     * @return a policy which is a copy of this one
     */
    public Policy copy()

    {
        // Returns itself, since instances are shared flyweights.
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
     * @return true if and only if obj is an OTS policy of the same value
     */
    
    public boolean equals(Object obj)

    {
        boolean ret = false;

        // Compares tpv with any OTSPolicy implementation.
        if ( obj != null && obj instanceof OTSPolicy )
        {
            if ( obj == this )
                ret = true;
            else
                ret = ( m_tpv == ((OTSPolicy) obj).tpv() );
        }
        return ret;
    }
    

    /**
     * Implement Object::hashCode
     * @return hashcode for this policy
     */
    
    public int hashCode() 

    {
        return m_tpv;
    }

    
    /**
     * Implement inherited Policy::policy_type
     * @return OTS_POLICY_ID
     */
    
    public int policy_type()

    {
        // Must match the OTS policy type used by OTSPolicyFactoryImpl.
        return 56;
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
     * Report info
     * @return a String including the tpv for this policy
     */

    public String toString()
    
    {
        return new StringBuffer("[OTSPolicyImpl:value=")
            .append(m_tpv)
            .append("]")
            .toString();
    }    

    /**
     * Implement OTSPolicy::tpv
     * @return the tpv for this policy
     */
    
    public short tpv()
    
    {
        return m_tpv;
    }
    

}
