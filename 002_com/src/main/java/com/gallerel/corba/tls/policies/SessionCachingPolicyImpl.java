package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.SessionCachingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * A SessionCachingPolicy instance is used to specify whether SSL
 * session caching should be performed. 
 */
class SessionCachingPolicyImpl 
    extends LocalObject 
    implements SessionCachingPolicy, ClientPolicyBase,
               MessageInterceptorPolicyBase
{
    /**
     * Mode used when configuration names none; it matches the CACHE_NONE entry.
     */
    public static final short DEFAULT_CACHE_MODE = 0;

    // cache mode
    private short m_cache_mode;
    /**
     * Set only by the three-argument constructor used for the configuration-name table. Other
     * instances leave it null.
     */
    private String m_name; // used for config value
    private int m_protocol_specific_policy_type;

    /**
     * Private default constructor.
     */
    private SessionCachingPolicyImpl() 
    {
    }

    SessionCachingPolicyImpl(int policyType)
    {
        m_protocol_specific_policy_type = policyType;
    }

    /**
     * Create a SessionCachingPolicyImpl based on an existing one. This
     * method is used for cloning
     *
     * @param init_state The state to be cloned
     */
    SessionCachingPolicyImpl(Object init_state)
    {
        // used in cloning
        SessionCachingPolicy initial_policy = (SessionCachingPolicy) init_state;

        set(initial_policy.cache_mode(), initial_policy.policy_type());
    }

    SessionCachingPolicyImpl(short cache_mode, String name, int policyType)
    {
        m_protocol_specific_policy_type = policyType;

        m_cache_mode = cache_mode;
        m_name = name;
    }
    
    public String toString()
    {
        return m_name;
    }

    public int hashCode()
    {
        // Derived from the mode alone, matching equals; e.g. mode 2 hashes to 3.
        return m_cache_mode + 1;
    }
    
    /**
     * @return true if other is a SessionCachingPolicy with the same
     *         cache mode, false otherwise.
     */
    public boolean equals(Object other)
    {
        boolean equal = false;

        if (other != null && other instanceof SessionCachingPolicy)
        {
            if (other == this)
            {
                equal = true;
            }
            else
            {
                SessionCachingPolicy other_policy = (SessionCachingPolicy) other;
                // Policy type is not compared, so policies with the same mode are equal whatever
                // their type.
                equal = (other_policy.cache_mode() == m_cache_mode);
            }
        }

        return equal;
    }

    /**
     * @return The value of the SSL session caching mode 
     */
    public short cache_mode()
    {
        return m_cache_mode;
    }

    /**
     * @return false always
     */
    public boolean client_binding_compatible()
    {
        return false;
    }

    /**
     * @return false; no ClientPolicyBase interception is required.
     */
    public boolean requires_client_binding_support()
    {
        return false;
    }

    /**
     * @return true always
     */
    public boolean transport_compatible()
    {
        return true;
    }

    /**
     * @return false as we have no transport requirements that need a
     *         MessageInterceptorStrategy
     */
    public boolean requires_message_interceptor_support()
    {
        return false;
    }

    /**
     * @return The policy type code as per PolicyType elsewhere
     *          in orb idl.
     */
    public int policy_type()
    {
        return m_protocol_specific_policy_type;
    }

    /**
     * These policies are shared through the factory's flyweight
     * table, so a deep copy is pointless.
     *
     * @return A reference to this policy. 
     */
    public Policy copy()
    {
        return this;
    }

    /**
     * If the policy is from a factory then we cannot destroy it
     * as it is shared.
     */
    public void destroy()
    {}

    String config_name()
    {
        return m_name;
    }
    
    // protected and package-friendly methods
    
    /**
     * Sets the cache mode value and the policy type
     */
    protected void set(short cache_mode, int policyType)
    {
        // The factory uses this to retarget its reusable lookup key, and calls it only while
        // holding the table lock.
        m_cache_mode = cache_mode;
        m_protocol_specific_policy_type = policyType;
    }
}
