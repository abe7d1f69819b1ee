package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

//************************************************************************
//
//  OTSClientInterceptorKey
//
//  This class is an Interceptor key object suitable for use by the
//  FlyweightMap class. The keys objects are immutable and used to store
//  ClientInterceptorImpl object associated with different transaction
//  policies and next interceptors.
//
//************************************************************************
class OTSClientInterceptorKey 
{
    /** Constructor */
    public OTSClientInterceptorKey(ClientInterceptor next_interceptor,
                                   short ots_policy_value,
                                   short inv_policy_value) {
        m_next_interceptor = next_interceptor;
        m_inv_policy_value = inv_policy_value;
        m_ots_policy_value = ots_policy_value;
    }

    /** Standard hashCode implementation */
    public int hashCode() {
        int ots_policy = m_ots_policy_value;
        int inv_policy = m_inv_policy_value;
        
        // Mixes in the OTS value times 10. For example, an interceptor hash of 100 with inv 1 and
        // ots 2 gives 121. Collisions are possible, but equals still separates them.
        return m_next_interceptor.hashCode()+inv_policy+(ots_policy*10);
    }

    /** Standard equals implementation */
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj != null && obj instanceof OTSClientInterceptorKey) {
            if (obj == this) {
                result = true;
            }
            else {
                OTSClientInterceptorKey key = (OTSClientInterceptorKey)obj;
                // The next interceptor is compared with equals, so keys built on equal chains
                // share one cached interceptor.
                result = (m_next_interceptor.equals(key.next_interceptor()) &&
                          m_inv_policy_value == key.inv_policy_value() &&
                          m_ots_policy_value == key.ots_policy_value());
            }
        }
        return result;
    }

    public ClientInterceptor next_interceptor() {
        return m_next_interceptor;
    }

    public short inv_policy_value() {
        return m_inv_policy_value;
    }

    public short ots_policy_value() {
        return m_ots_policy_value;
    }
    
    /**
     * Never reassigned after construction. The next interceptor must be non-null, because hashCode
     * and equals dereference it.
     */
    private ClientInterceptor m_next_interceptor;
    private short m_inv_policy_value;
    private short m_ots_policy_value;
}
