/*
 * Implements a policy that holds one boolean, whether unauthenticated clients are allowed,
 * together with a protocol-specific policy type. The factory keeps one instance as a mutable
 * lookup key, retargeting it with set, and creates stored instances through the key-copying
 * constructor. equals and hashCode look only at the boolean, so two instances with the same flag
 * match regardless of their type. The binding-support queries return fixed answers: it is
 * compatible with the transport, not with client binding, and needs no interceptor support.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class AllowUnauthenticatedClientsPolicyImpl extends LocalObject
                               implements AllowUnauthenticatedClientsPolicy,
                                          ClientPolicyBase,
                                          MessageInterceptorPolicyBase
{

    private boolean m_allow;
    private int m_protocol_specific_policy_type;

    // private constructors.
    private AllowUnauthenticatedClientsPolicyImpl(boolean allow, int type)
    {
        m_allow = allow;
        m_protocol_specific_policy_type = type;
    }

    private AllowUnauthenticatedClientsPolicyImpl()
    {
    }

    // package-private constructor.
    AllowUnauthenticatedClientsPolicyImpl(int type)
    {
        // m_allow stays false here; the factory uses this instance only as a lookup key and calls
        // set before every lookup.
        m_protocol_specific_policy_type = type;
    }

    // package-private constructor.
    AllowUnauthenticatedClientsPolicyImpl(Object key)
    {
        // The key is read through the AllowUnauthenticatedClientsPolicy interface, so any
        // implementation of that interface can be copied.
        AllowUnauthenticatedClientsPolicy aucp =
                                       (AllowUnauthenticatedClientsPolicy)key;

        set(aucp.allow_unauthenticated_clients(), aucp.policy_type());
    }

    // From ClientPolicyBase.
    public boolean client_binding_compatible()
    {
        return (false);
    }

    // From ClientPolicyBase.
    public boolean transport_compatible()
    {
        return (true);
    }

    // From ClientPolicyBase.
    public boolean requires_client_binding_support()
    {
         return (false);
    }

    // From MessageInterceptorPolicyBase.
    public boolean requires_message_interceptor_support()
    {
         return (false);
    }

    public String toString()
    {
        return (m_allow ? "AllowUnauthenticatedClients: Yes" :
                          "AllowUnauthenticatedClients: No");
    }

    public int hashCode()
    {
        // The hash depends only on m_allow (true gives 4, false gives 2), which keeps it
        // consistent with equals.
        return (m_allow ? 4 : 2);
    }

    /**
     * Compares objects of type AllowUnauthenticatedClientsPolicy.
     */
    public boolean equals(Object rhs)
    {
        if (rhs == null)
        {
            return false;
        }

        if (! (rhs instanceof AllowUnauthenticatedClientsPolicy))
        {
            return false;
        }

        if (rhs == this)
        {
            return true;
        }

        boolean rhs_allow =
            ((AllowUnauthenticatedClientsPolicy)rhs).allow_unauthenticated_clients();

        // The policy type is not compared, so a true policy for one type equals a true policy for
        // another.
        return m_allow == rhs_allow;
    }

    // From AllowUnauthenticatedClientsPolicy.
    public boolean allow_unauthenticated_clients()
    {
        return m_allow;
    }

    // From Policy.
    public int policy_type()
    {
        return m_protocol_specific_policy_type;
    }

    protected void set(boolean allow, int protocol_specific_policy_type)
    {
        // Changes the values in place; the factory uses this only on its lookup key, inside the
        // map's lock.
        m_allow = allow;
        m_protocol_specific_policy_type = protocol_specific_policy_type;
    }

    // From Policy.
    public Policy copy()
    {
        // Returns this same instance rather than a new object.
        return this;
    }

    public void destroy()
    {
    }

}
