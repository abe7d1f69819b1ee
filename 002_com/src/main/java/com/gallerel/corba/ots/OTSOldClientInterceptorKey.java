/*
 * Pairs a next client interceptor with a transaction policy value so the pair can serve as a
 * hashed lookup key. Both equality and the hash depend on the two values together.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

class OTSOldClientInterceptorKey
{
    public OTSOldClientInterceptorKey(ClientInterceptor next_interceptor,
                                      short transaction_policy_value)
    {
        m_next_interceptor = next_interceptor;
        m_transaction_policy_value = transaction_policy_value;
    }

    public int hashCode()
    {
        // Adds the interceptor's hash to the policy value, so a hash of 100 with policy 2 gives
        // 102. m_next_interceptor must be non-null, or this throws NullPointerException.
        return m_next_interceptor.hashCode() + (int)m_transaction_policy_value;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj != null && obj instanceof OTSOldClientInterceptorKey)
        {
            if (obj == this)
            {
                result = true;
            }
            else
            {
                OTSOldClientInterceptorKey other = (OTSOldClientInterceptorKey)obj;
                // The interceptors are compared with equals, not by identity.
                result = (m_next_interceptor.equals(other.next_interceptor()) &&
                          m_transaction_policy_value == other.policy_value());
            }
        }
        return result;
    }

    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public short policy_value()
    {
        return m_transaction_policy_value;
    }

    //OTSOldClientInterceptorKey:
    private ClientInterceptor m_next_interceptor;
    private short m_transaction_policy_value;
}
