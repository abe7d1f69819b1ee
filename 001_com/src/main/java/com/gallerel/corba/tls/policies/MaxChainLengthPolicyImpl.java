package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.MaxChainLengthPolicy;

import org.omg.CORBA.Policy;

/**
 * Value object for a chain length. Equality and hashing use the length alone, so a key holding the
 * same length matches a stored instance.
 */
class MaxChainLengthPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements MaxChainLengthPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
    /**
     * The value that this Policy holds.
     */
    private short m_max_chain_length;
    
    /**
     * Constructor.  Not Public - the PolicyFactory instantiates these
     * as necessary.
     */
    MaxChainLengthPolicyImpl()
    {
    }
    
    /**
     * Constructor.  Not Public - the PolicyFactory instantiates these
     * as necessary.
     *
     * @param max_chain_length the maximum certificate chain length
     */
    MaxChainLengthPolicyImpl( final short max_chain_length )
    {
        m_max_chain_length = max_chain_length;
    }
    
    /**
     * Copy Constructor. Not Public - the PolicyFactory instantiates these
     * as necessary.
     */
    MaxChainLengthPolicyImpl( Object orig )
    {
        // assume that the object passed in is a MaxChainLengthPolicy
        set( ((MaxChainLengthPolicy)orig).max_chain_length() );
    }
    
    public String toString()
    {
        return new Integer( m_max_chain_length ).toString();
    }
    
    public int hashCode()
    { 
        // Equal lengths give equal hashes, matching equals, and distinct lengths never collide.
        return (int)m_max_chain_length;
    }

    public boolean equals( Object o)
    {
        boolean result = false;
        // Any MaxChainLengthPolicy implementation compares equal when its length matches, not just
        // this class.
        if( o != null && o instanceof MaxChainLengthPolicy )
            {
                if (o == this)
                   {
                   result = true; // same reference
                   }
                else
                   {
                   result = ((MaxChainLengthPolicy)o).max_chain_length() == m_max_chain_length;
                   }
            }
        return result;
    }

    //
    // operation of Policy - support for policy type inspection
    //
    /**
     * Retrieve the policy_type of this Policy object.
     */
    public int policy_type()
    {
        return 1230266183;
    }

    /**
     * Copy the <code>MaxChainLengthPolicy</code>
     * It doesn't actually performs a copy, the Policy object is a flyweight.
     */
    public Policy copy()
    {
        // Callers get the shared instance itself, so its value must not change once it leaves the
        // factory.
        return this;
    }

    /**
     * Destroy the <code>MaxChainLengthPolicy</code>
     */
    public void destroy()
    {
    }
    
    // MaxChainLengthPolicy attribute accessor
    public short max_chain_length()
    {
        return m_max_chain_length;
    }
    
    /**
     * This factory does not offer client side binding support
     */
    public boolean client_binding_compatible()
    {
        return false;
    }

    /**
     * This factory does not offer client side binding support
     * <br><p>
     * The value returned by this method should match the result returned
     * by <code>client_binding_compatible()</code>
     */
    public boolean requires_client_binding_support()
    {
        return false;
    }

    /**
     * A factory managing MaxChainLengthPolicys do not need 
     * message interception functionality.
     */
    public boolean requires_message_interceptor_support()
    {
        return false;
    }

    /**
     * Set this policy's <code>max_chain_length</code>.
     */
    protected void set( short max_chain_length )
    {
        // Meant for the factory's lookup key. Applied to a shared instance, it would change the
        // policy for every holder and its hash, which is its value.
        m_max_chain_length = max_chain_length;
    }
}
