/*
 * A value policy that wraps an array of credentials and serves as both flyweight key and flyweight
 * value. set stores the array and caches a hash taken from Arrays.asList. equals compares element
 * by element with any InvocationCredentialsPolicy, so two policies over equal credential sequences
 * match. copy returns this and destroy does nothing.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.InvocationCredentialsPolicy;

class InvocationCredentialsPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements
        InvocationCredentialsPolicy,
        com.gallerel.corba.IT_Policy.ClientPolicyBase,
        com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase
{
    
    InvocationCredentialsPolicyImpl(Credentials[] creds) {
        set(creds);
    }

    /**
     * Takes the Object key that the flyweight factory's create passes in. That key must be an
     * InvocationCredentialsPolicy, or the cast throws ClassCastException.
     */
    InvocationCredentialsPolicyImpl(Object creds) {
        set(((InvocationCredentialsPolicy)creds).creds());
    }

    /**
     * Builds an empty probe whose array stays null until set is called. equals and toString need
     * the array to be set first.
     */
    InvocationCredentialsPolicyImpl() {
    }

    public String toString() {
        return java.util.Arrays.asList(m_credentials).toString();
    }

    public int hashCode() {
        return m_hashCode;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null && o instanceof InvocationCredentialsPolicy)
        {
            if (o == this)
            {
                ret = true;
            }
            else
            {
                InvocationCredentialsPolicy other =
                    (InvocationCredentialsPolicy)o;
                    
                // The comparison is order-sensitive: [a, b] does not equal [b, a]. Elements are
                // compared with their own equals, which for CredentialsImpl means type, state and
                // attributes.
                ret = java.util.Arrays.asList(m_credentials).equals(
                    java.util.Arrays.asList(other.creds())
                );
            }
        }

        return ret;
    }

    public Credentials[] creds() {
        return m_credentials;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }

    public boolean requires_client_binding_support() {
        //
        // This policy is value space flyweight which does not depend
        // on the existance of any other value space policy.
        //
        return false;
    }

    /**
     * @see com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase
     */
    public boolean requires_message_interceptor_support() {
        //
        // Value space flyweight policy does not rely on explicit message interceptor
        // support.
        //
        return false;
    }

    public int policy_type() {
        // invocation credentials policy type
        return 13;
    }

    public void destroy(){}

    /**
     * Copy this policy.
     *
     */
    public org.omg.CORBA.Policy copy() {
        return this;
    }

    /**
     * The hash is taken from the element hashes when set is called, so the array's elements must
     * not change afterwards. Otherwise the cached hash no longer matches equals.
     */
    void set(Credentials[] creds) {
        m_credentials = creds;
        m_hashCode = java.util.Arrays.asList(m_credentials).hashCode();
    }

    private Credentials[] m_credentials;
    
    // cache the hash for easy lookup
    private int m_hashCode;
}
