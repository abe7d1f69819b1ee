package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

/**
 * Hash key pairing a next interceptor with a transaction policy value; the interceptor must not be
 * null, since equals and hashCode dereference it.
 */
class OTSOldClientInterceptorKey 
{
    //
    // Private Data Members
    //

    // keys consist of an interceptor, and a policy constraint
    //
    private ClientInterceptor m_next_interceptor;
    private short             m_transaction_policy_value;

    


    //
    // Public Methods
    //


    //
    // Constructors
    //
    
    public OTSOldClientInterceptorKey(ClientInterceptor next_interceptor, short transaction_policy_value)

    {
        m_next_interceptor = next_interceptor;
        m_transaction_policy_value = transaction_policy_value;
    }


    
    /**
     * &iSPIInternal;
     * Comparision function for hash tables. 
     * @param obj the other object being compared
     * @return true if obj is an OTSOldClientInterceptorKey 
     * which holds a reference to the same next_interceptor
     * and the same transaction policy value as this one
     * @see #hashCode()
     */

    public boolean equals(Object obj)

    {
        boolean ret = false;

        if ( obj != null && obj instanceof OTSOldClientInterceptorKey )
        {
            if ( obj == this )
                ret = true;
            else
            {
                OTSOldClientInterceptorKey other = (OTSOldClientInterceptorKey) obj;
                
                // Interceptor equality is delegated to its own equals; both parts must match.
                ret = ( m_next_interceptor.equals(other.next_interceptor()) &&
                        m_transaction_policy_value == other.policy_value() );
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
        // Sum of interceptor hash and policy value; equal keys always produce equal hashes, and
        // collisions are resolved by equals.
        return m_next_interceptor.hashCode() + (int) m_transaction_policy_value;
    }


    
    /**
     * &iSPIInternal;
     * Access method for the next interceptor. Private data is safeguarded this way.
     * @return the next interceptor marker
     */
    
    public ClientInterceptor next_interceptor()
    
    {
        return m_next_interceptor;
    }
    
    
    
    /**
     * &iSPIInternal;
     * Access method for the transaction policy for this key. Private data is safeguarded this way.
     * @return the transaction policy value
     */

    public short policy_value()

    {
        return m_transaction_policy_value;
    }
    


    

}
