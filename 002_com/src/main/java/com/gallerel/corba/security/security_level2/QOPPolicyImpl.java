/*
 * Represents a fixed quality-of-protection policy together with its display name and policy type.
 * Any protection other than SecQOPNoProtection asks for client binding support and message
 * interceptor support, while the policy always reports itself as transport compatible.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Security.QOP;

class QOPPolicyImpl
    extends LocalObject
    implements org.omg.SecurityLevel2.QOPPolicy,
               com.gallerel.corba.IT_Policy.ClientPolicyBase,
               com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase
{
    private int m_protocol_specific_policy_type;
    private QOP m_qop;
    private String m_name;

    private QOPPolicyImpl()
    {
        // never used
    }
    QOPPolicyImpl (QOP qop, String name, int protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_qop = qop;
        m_name = name;
    }

    public String toString ()
    {
        return m_name;
    }

    public int hashCode ()
    {
        // Depends only on the QOP value, so policies that equals treats as equal hash alike. For
        // example, value 2 hashes to 3.
        return m_qop.value ()+1;
    }

    /**
     * Policy type and name are ignored, so any QOPPolicy implementation with the same QOP value
     * counts as equal.
     */
    public boolean equals (Object o)
    {
        boolean result = false ;
        if (o != null && o instanceof org.omg.SecurityLevel2.QOPPolicy)
        {
           if (o == this)
            result = true ;
           else
            result = m_qop.value () == ((org.omg.SecurityLevel2.QOPPolicy)o).qop ().value () ;
        }
        return result ;
    }

    @Override
    public QOP qop () { return m_qop ;}

    //
    //  IT_Policy::ClientPolicyBase compatibility
    //
    public boolean client_binding_compatible ()
    {
        return false;
    }

    public boolean requires_client_binding_support ()
    {
        // Compares by reference against the shared SecQOPNoProtection constant.
        return m_qop != QOP.SecQOPNoProtection ;
    }

    public boolean transport_compatible ()
    {
        return true;
    }

    public boolean requires_message_interceptor_support ()
    {
        return m_qop != QOP.SecQOPNoProtection;
    }

    public int policy_type ()
    {
        return m_protocol_specific_policy_type;
    }

    public Policy copy ()
    {
        // Returns the same instance; the factory shares these cached policies across all callers.
        return this;
    }

    public void destroy ()
    {
        // do nothing
    }

    String name ()
    {
        return m_name;
    }
}

/* Local Variables:
 * mode: java
 * c-basic-offset: 4
 * tab-width: 8
 * End:
 */
