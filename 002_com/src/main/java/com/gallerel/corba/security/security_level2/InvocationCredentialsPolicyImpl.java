/*
 * Implements an invocation credentials policy that holds a credentials array and a policy type.
 * Its equality and hashing depend on the array's contents, so instances can serve as lookup keys
 * in the factory's flyweight map. The factory keeps one key instance, refills it through set for
 * each request, and looks it up. Its create method builds stored entries through the Object
 * constructor, which copies creds and type from the key.
 */
package com.gallerel.corba.security.security_level2;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.SecurityLevel2.Credentials;

public class InvocationCredentialsPolicyImpl
    extends LocalObject
    implements org.omg.SecurityLevel2.InvocationCredentialsPolicy,
               com.gallerel.corba.IT_Policy.ClientPolicyBase,
               com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase

{
    protected int m_protocol_specific_policy_type ;
    private Credentials[] m_credentials ;
    /**
     * Computed once in set from the list view of the array, so repeated map lookups do not rehash
     * every credential.
     */
    private int m_hashCode;

    /**
     * Leaves the credentials unset. The factory builds its reusable lookup key this way and fills
     * it through set before each lookup.
     */
    public InvocationCredentialsPolicyImpl
    (
        int protocol_specific_policy_type
    )
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type ;
    }

    public InvocationCredentialsPolicyImpl (Credentials[]  creds , int policy_type)
    {
        set (creds, policy_type) ;
    }

    /**
     * Takes the creds and policy type from any InvocationCredentialsPolicy. set stores the
     * returned array reference as it is.
     */
    public InvocationCredentialsPolicyImpl (Object src)
    {
        set (((org.omg.SecurityLevel2.InvocationCredentialsPolicy)src).creds (),
             ((org.omg.SecurityLevel2.InvocationCredentialsPolicy)src).policy_type ());
    }

    private InvocationCredentialsPolicyImpl ()
    {

    }

    public String toString ()
    {
        return Arrays.asList(m_credentials).toString () ;
    }

    public int hashCode () { return m_hashCode ;}

    /**
     * Two policies are equal when their credentials arrays hold equal elements in the same order;
     * the policy type is not compared. Viewing the arrays as lists gives element-wise equality
     * instead of array identity.
     */
    public boolean equals (Object o)
    {
        boolean result = false ;
        if (o != null && o instanceof org.omg.SecurityLevel2.InvocationCredentialsPolicy)
        {
            if (o == this)
                result = true ;
            else
            if (Arrays.asList (m_credentials).equals (
                Arrays.asList ( ((org.omg.SecurityLevel2.InvocationCredentialsPolicy)o).creds ())))
                result = true ;
            else
                result = false ;
        }
        return result ;
    }

    //
    //
    //
    public Credentials[]
    creds ()
    {
        // Return a clone?
        return m_credentials ;
    }

    //
    //  IT_Policy::ClientPolicyBase compatibility.
    //
    public boolean client_binding_compatible ()
    {
        return false ;
    }

    public boolean requires_client_binding_support ()
    {
       return false ;
    }

    public boolean transport_compatible ()
    {
        // Propagate to client side without affecting the binding.
        return true ;
    }

    public boolean requires_message_interceptor_support ()
    {
       return false ;
    }

    public int policy_type ()
    {
        return m_protocol_specific_policy_type ;
    }

    public void destroy ()
    {
        //TODO: Force the m_credentials to dereference?
    }

    public Policy copy ()
    {
        return this ;
    }

    /**
     * Stores the array and recomputes the cached hash together. Any change to the credentials must
     * go through here so that hashCode keeps matching equals.
     */
    protected void set (Credentials[] creds, int protocol_specific_policy_type)
    {

        m_protocol_specific_policy_type  = protocol_specific_policy_type ;
        m_credentials = creds ;
        m_hashCode  = Arrays.asList(m_credentials).hashCode () ;
    }
}

/* Local Variables:
 * mode: java
 * c-basic-offset: 4
 * tab-width: 8
 * End:
 */
