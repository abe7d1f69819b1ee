/*
 * Holds the values that configure a client request interceptor: the next interceptor in the chain,
 * an invocation policy value and a non-transactional policy value. Two keys are equal when all
 * three match, so a key can look up an interceptor built for that combination.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

public class OTSV11ClientInterceptorKey
{
    private ClientInterceptor m_next_interceptor;
    private short m_inv_policy_value;
    private short m_nontx_policy_value;
    
    public OTSV11ClientInterceptorKey(ClientInterceptor next_interceptor,
                                    short inv_policy_value,
                                    short nontx_policy_value)
    {
        m_next_interceptor = next_interceptor;
        m_inv_policy_value = inv_policy_value;
        m_nontx_policy_value = nontx_policy_value;
    }
    
    public int hashCode()
    {
        // For example, inv 1 and nontx 2 add 10 + 10 to the interceptor's hash. inv 1 with nontx 0
        // and inv 0 with nontx 2 both add 10, but equals still tells them apart. A null
        // interceptor makes this throw NullPointerException.
        return m_next_interceptor.hashCode() 
            + (m_inv_policy_value * 10) + (m_nontx_policy_value * 5);        
    }
    
    public boolean equals(Object rhs)
    {
        boolean ret_val = false;
        
        do 
        {
            if (null == rhs)
            {
                break;
            }
            
            if (!(rhs instanceof OTSV11ClientInterceptorKey))
            {
                break;
            }
            
            if (rhs == this)
            {
                ret_val = true;
                break;
            }
            
            OTSV11ClientInterceptorKey other 
                = (OTSV11ClientInterceptorKey)rhs;
            
            // The interceptor is compared with its own equals, and the two shorts by value. The
            // interceptor must be non-null.
            ret_val = m_next_interceptor.equals(other.next_interceptor())
                && (m_inv_policy_value == other.inv_policy_value())
                && (m_nontx_policy_value == other.nontx_policy_value());
            
        } while (false);
        
        return ret_val;
    }
    
    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }
            
    public short inv_policy_value()
    {
        return m_inv_policy_value;
    }
    
    public short nontx_policy_value()
    {
        return m_nontx_policy_value;
    }    
    
}
