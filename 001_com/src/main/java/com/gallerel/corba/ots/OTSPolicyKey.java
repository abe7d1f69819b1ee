package com.gallerel.corba.ots;

/**
 * Flyweight key; equal type and value must map to the same policy instance, so equals and hashCode
 * must stay consistent.
 */
public class OTSPolicyKey 

{
    //
    // Private Data Members
    //

    // keys consist of a policy type and an associated policy value for the type
    //
    private int   m_policy_type;
    private short m_policy_value;

    


    //
    // Public Methods
    //


    //
    // Constructors
    //
    
    public OTSPolicyKey(int policy_type, short policy_value)
    
    {
        m_policy_type = policy_type;
        m_policy_value = policy_value;
    }


    
    /**
     * &iSPIInternal;
     * Comparision function for hash tables. 
     * @param obj the other object being compared
     * @return true if obj is an OTSPolicyKey which holds the same policy_type and policy value as this one
     * @see #hashCode()
     */

    public boolean equals(Object obj)

    {
        boolean ret = false;

        if ( obj != null && obj instanceof OTSPolicyKey )
        {
            if ( obj == this )
                ret = true;
            else
            {
                OTSPolicyKey other = (OTSPolicyKey) obj;
                
                ret = ( m_policy_type == other.policy_type() &&
                        m_policy_value == other.policy_value() );
            }
        }
  
        return ret;
    }
    
    
    /**
     * &iSPIInternal;
     * Hash function for hash tables. Calculate a simple hash value to be used for storage and retrieval.
     * @return a hashvalue
     * @see #equals(Object)
     */
    
    public int hashCode() 

    {
        // Example: type 56, value 3 gives 563. Different keys can collide, for example type 56
        // value 10 and type 57 value 0 both give 570, so equals resolves them.
        return 10 * m_policy_type + (int) m_policy_value;
    }

    
    
    /**
     * &iSPIInternal;
     * Access method for the policy type. Private data is safeguarded this way.
     * @return the policy type
     */
    
    public int policy_type()
    
    {
        return m_policy_type;
    }
    
    
    
    /**
     * &iSPIInternal;
     * Access method for the policy value for this key. Private data is safeguarded this way.
     * @return the policy value
     */

    public short policy_value()

    {
        return m_policy_value;
    }
    

}
