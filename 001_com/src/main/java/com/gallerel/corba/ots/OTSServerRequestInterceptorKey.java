/*
 * Identifies a server interceptor by its next interceptor, tag and policy value, so the factory's
 * FlyweightMap can reuse one interceptor for bindings that match on all three. It also carries the
 * per-ORB state for the interceptor to use, but that state takes no part in equality or hashing.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

public class OTSServerRequestInterceptorKey
{
    //
    // Implementation Data
    //

    private OTSPerORBState                  m_per_orb_state;

    private ServerRequestInterceptor             m_next_interceptor;

    private int                          m_tag;

    private short                        m_policy_value;

    // NOT_I_IDL
    public OTSServerRequestInterceptorKey(
        OTSPerORBState               per_orb_state,
        ServerRequestInterceptor             next_interceptor,
        int                          tag,
        short                        policy_value)
    {
        m_per_orb_state    = per_orb_state;
        m_next_interceptor = next_interceptor;
        m_tag              = tag;
        m_policy_value     = policy_value;
    }

    //
    // Implementation Methods
    //

    // NOT_I_IDL
    public boolean equals(java.lang.Object obj)
    {
        boolean ret = false;

        // instanceof already excludes null, and an identity match short-circuits the field
        // comparison. Next interceptors are compared with their own equals.
        if(obj != null && obj instanceof OTSServerRequestInterceptorKey) {
            if(obj == this) {
                ret = true;
            }
            else {
                OTSServerRequestInterceptorKey other = (OTSServerRequestInterceptorKey)obj;
                ret =
                    m_next_interceptor.equals(other.next_interceptor()) &&
                    m_policy_value == other.policy_value() &&
                    m_tag == other.tag();
            }
        }

        return ret;
    }
    
    public int hashCode()
    {
        // The hash is built from the same three fields that equality uses, so equal keys hash
        // alike; tag 31 with policy 1 adds 311 to the next interceptor's hash. Different pairs can
        // collide, such as tag 26 with policy 50 and tag 31 with policy 0, which both add 310;
        // equals then tells them apart.
        return m_next_interceptor.hashCode() + m_tag * 10 + m_policy_value;
    }

    // NOT_I_IDL
    public ServerRequestInterceptor             next_interceptor()
    {
        return m_next_interceptor;
    }
    
    // NOT_I_IDL
    public OTSPerORBState               per_orb_state()
    {
        return m_per_orb_state;
    }

    // NOT_I_IDL
    public short                          policy_value()
    {
        return m_policy_value;
    }

    // NOT_I_IDL
    public int                            tag()
    {
        return m_tag;
    }
}
