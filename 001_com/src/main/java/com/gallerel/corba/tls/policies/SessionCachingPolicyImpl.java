package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.SessionCachingPolicy;

import org.omg.CORBA.Policy;

/**
 * Implementation of the SessionCachingPolicy.
 */

class SessionCachingPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements SessionCachingPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
    /**
     * The caching value that this Policy holds.
     */
private short m_cache_mode;
/**
 * Both the name matched against configuration and the text returned by toString.
 */
private String m_name;
/**
 * Supplied by the factory, which gives each mode its own value, so policies with equal modes hash
 * alike.
 */
private int m_hashCode;
    
    /**
     * Constructor.  Not Public - the PolicyFactory instantiates these
     * as necessary.
     */
    SessionCachingPolicyImpl (short cache_mode, String name, int hash) {
        m_cache_mode = cache_mode;
        m_name = name;
        m_hashCode = hash;
    }
    
    /**
     * Constructor.  
     */
    private SessionCachingPolicyImpl () {}
    
    public String toString() {
        return m_name;
    }
    
    public int hashCode() { 
        return m_hashCode;
    }

    public boolean equals( Object o) {
        boolean result = false;
        if( o != null && o instanceof SessionCachingPolicy ) {
            if (o == this)
               {
               result = true; // same reference
               }
            else {
                // Only the mode is compared, not the name or hash. Any SessionCachingPolicy
                // implementation with the same mode compares equal.
                result = ((SessionCachingPolicy)o).cache_mode() == m_cache_mode;
            }
        }
        return result;
    }

    //
    // operation of SessionCachingPolicy - support for mode inspection
    //
    
    // SessionCachingPolicy attribute accessor
    public short cache_mode() {
        return m_cache_mode;
    }
    
    /**
     * This factory does not offer client side binding support
     */
    public boolean client_binding_compatible() {
        return false;
    }

    /**
     * This factory does not offer client side binding support
     * <br><p>
     * The value returned by this method should match the result returned
     * by <code>client_binding_compatible()</code>
     */
    public boolean requires_client_binding_support() {
        return false;
    }
    
    /**
     * A factory managing SessionCachingPolicys does not need message
     * interception functionality.
     */
    public boolean requires_message_interceptor_support() {
        return false;
    }

    /**
     * Retrieve the policy_type of this Policy object.
     */
    public int policy_type() {
        return 1230266184;
    }

    /**
     * Copy the <code>SessionCachingPolicy</code>
     * It doesn't actually performs a copy,
     * the Policy object is a flyweight.
     */
    public Policy copy() {
        // Returns the shared instance; the factory's fixed table relies on these instances never
        // changing.
        return this;
    }

    /**
     * Destroy the <code>SessionCachingPolicy</code>
     */
    public void destroy() {
    }
    
    /**
     * Return the config name that this Policy holds.
     */
    String config_name() { 
        return m_name;
    }
}
