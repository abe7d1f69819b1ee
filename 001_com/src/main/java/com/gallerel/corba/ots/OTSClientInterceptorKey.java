package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

/**
 *
 * Class:       OTSClientInterceptorKey
 * Responsible for:    Keying the cached OTSClientRequestInterceptorImpl instances
 *
 * A key instance is-a immutable simple class that is simply a holder class used by the
 * interceptor factory for the Flyweight pattern. It is intended to uniquely identify the
 * interceptor instance which should be created by the factory. Here the key is made of
 * the ``next_interceptor'', the OTS policy value and the invocation policy value,
 * i.e. a unique set of these values infers a unique interceptor instance.
 *
 */
class OTSClientInterceptorKey
{
    // -------------------------------------------------------------
    // Private attributes
    // -------------------------------------------------------------

    private ClientInterceptor m_next_interceptor;
    private short m_inv_policy_value;
    private short m_ots_policy_value;
    // -------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------

    /**
     * Constructor for a OTSClientInterceptorKey
     *
     * @param next_interceptor
     * @param ots_policy_value The value of the OTS policy.
     * @param inv_policy_value The value of the invocation policy.
     */
    public OTSClientInterceptorKey(ClientInterceptor next_interceptor, short ots_policy_value, short inv_policy_value)
    {
        m_next_interceptor = next_interceptor;
        m_inv_policy_value = inv_policy_value;
        m_ots_policy_value = ots_policy_value;
    }

    // -------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------

    /**
     * OTSClientInterceptorKeys are
     * equal when their next interceptor, invocation policy value and
     * OTS policy value are equal.
     */
    public boolean equals(Object obj)
    {
        boolean ret = false;

        if ((obj != null) && (obj instanceof OTSClientInterceptorKey))
        {
          if (obj == this)
            ret = true;
          else
          {
            OTSClientInterceptorKey other = (OTSClientInterceptorKey) obj;
            // The next interceptor is compared with its own equals(). Keys for two distinct next
            // interceptors stay separate unless those interceptors compare equal.
            ret = m_next_interceptor.equals(other.next_interceptor()) &&
                        m_inv_policy_value == other.inv_policy_value() &&
                        m_ots_policy_value == other.ots_policy_value();
          }
        }

        return ret;
    }

    /**
     * Keys need to implement a hash code consistent with equals, as they
     * are used as map keys.
     */
    public int hashCode()
    {
        // Combines the same three fields that equals() compares. For example, with next hash 100,
        // invocation 1 and OTS 3, the result is 100 + 1 + 30 = 131. Collisions such as inv 10/ots
        // 0 against inv 0/ots 1 only cost a probe, because equals() tells the keys apart.
        return m_next_interceptor.hashCode() + m_inv_policy_value +  (m_ots_policy_value * 10);
    }

    // -------------------------------------------------------------
    // Attribute accessors
    // -------------------------------------------------------------

    public short inv_policy_value()
    {
        return m_inv_policy_value;
    }

    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public short ots_policy_value()
    {
        return m_ots_policy_value;
    }
}
