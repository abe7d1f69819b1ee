package com.gallerel.corba.ots;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicy;

/**
 * Invocation policy implementation
 *
 */


class OTSInvocationPolicyImpl
      extends         LocalObject
      implements      InvocationPolicy

{
    //
    // Private Attributes
    //

    private short m_ipv;

    
    //
    // Public Instance Methods
    //

    /**
     * Construct an invocation policy initialised with the ipv of an arbitrary invocation policy
     * @param obj an invocation policy
     */
    
    public OTSInvocationPolicyImpl(Object obj)
    {
        set(((InvocationPolicy) obj).ipv());
    }

    /**
     * The value is stored unchecked; range checking happens in OTSPolicyFactoryImpl.get_policy,
     * which accepts only 0 to 2.
     */
    public OTSInvocationPolicyImpl(short ipv)
    {
        m_ipv = ipv;
    }

    /**
     * Implement Policy::copy
     * @return a policy which is a copy of this one
     */
    public Policy copy()

    {
        // Returns itself rather than a copy; instances are shared flyweights, so set must not be
        // called once an instance is handed out.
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
     * @return true if and only if obj is an invocation policy of the same value
     */
    
    public boolean equals(Object obj)

    {
        boolean ret = false;

        // Compares by ipv against any InvocationPolicy implementation, not only this class.
        if ( obj != null && obj instanceof InvocationPolicy )
        {
            if ( obj == this )
                ret = true;
            else
                ret = ( m_ipv == ((InvocationPolicy) obj).ipv() );
        }
        return ret;
    }
    

    /**
     * Implement Object::hashCode
     * @return hashcode for this policy
     */
    
    public int hashCode() 

    {
        // Equal ipv values give equal hash codes, matching equals.
        return m_ipv;
    }

    
    /**
     * Implement InvocationPolicy::ipv
     * @return the invocation policy value
     */
    
    public short ipv()

    {
        return m_ipv;
    }

    
    /**
     * Implement inherited Policy::policy_type
     * @return INVOCATION_POLICY_ID
     */
    
    public int policy_type()

    {
        // Must match the type used for this policy in OTSPolicyFactoryImpl and OTSPerORBState
        // registration.
        return 55;
    }

    
    /**
     * Set the policy value. To be used only by The OTSPolicyFactoryImpl
     * @param ipv the desired policy value
     */
    
    protected void set(short ipv)

    {
        m_ipv = ipv;
    }

    /**
     * Report this as a human-readable string
     * @return a String including the ipv for this policy
     */

    public String toString()
    
    {
        return new StringBuffer("[OTSInvocationPolicyImpl:value=")
            .append(m_ipv)
            .append("]")
            .toString();
    }    

}
