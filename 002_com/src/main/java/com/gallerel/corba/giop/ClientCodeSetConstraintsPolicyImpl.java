/*
 * Wraps a ClientCodeSetConstraintsPolicyValue as a local client policy whose equality and hash
 * come from its char and wide-char code set arrays. This lets the factory's FlyweightMap treat
 * equal values as the same policy. The no-argument constructor builds the factory's reusable
 * probe, and the Object constructor takes a probe's value reference into a new instance. set() is
 * how both the factory and the constructors fill the value.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy;
import com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class ClientCodeSetConstraintsPolicyImpl extends LocalObject
    implements ClientCodeSetConstraintsPolicy, ClientPolicyBase
{
    /**
     * Null until set() is called. hashCode, equals and toString all read its arrays.
     */
    private ClientCodeSetConstraintsPolicyValue m_value;

    ClientCodeSetConstraintsPolicyImpl()
    {
    }

    ClientCodeSetConstraintsPolicyImpl(ClientCodeSetConstraintsPolicyValue value)
    {
        set(value);
    }

    /**
     * Used by the factory's create(): the key must be a ClientCodeSetConstraintsPolicyImpl, and
     * the new object shares the key's value object rather than copying its arrays.
     */
    ClientCodeSetConstraintsPolicyImpl(Object key)
    {
        ClientCodeSetConstraintsPolicyImpl policy = (ClientCodeSetConstraintsPolicyImpl)key;
        set(policy.value());
    }

    public java.lang.String toString()
    {
        return "ClientCodeSetConstraintsPolicyImpl[" +
            "allowed_char_codesets=" + m_value.allowed_char_codesets +
            ",allowed_wchar_codesets=" + m_value.allowed_wchar_codesets +
            "]";
    }

    public int hashCode()
    {
        // Sums every code set id from both arrays, so order does not affect the hash. For example,
        // {1,2} and {2,1} both hash to 3, which is allowed because unequal objects may share a
        // hash.
        int hashcode = 0;
        for(int idx = 0; idx < m_value.allowed_char_codesets.length; idx++)
        {
            hashcode += m_value.allowed_char_codesets[idx];
        }
        for(int idx = 0; idx < m_value.allowed_wchar_codesets.length; idx++)
        {
            hashcode += m_value.allowed_wchar_codesets[idx];
        }
        return hashcode;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof ClientCodeSetConstraintsPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                ClientCodeSetConstraintsPolicy other = (ClientCodeSetConstraintsPolicy)obj;
                ClientCodeSetConstraintsPolicyValue other_value = other.value();

                // The lengths of both arrays must match before the element loops run, so the loops
                // never index past the other value's arrays.
                result = ((m_value.allowed_char_codesets.length ==
                           other_value.allowed_char_codesets.length) &&
                          (m_value.allowed_wchar_codesets.length ==
                           other_value.allowed_wchar_codesets.length));

                // Elements are compared by position, so {1,2} and {2,1} are unequal. The loop
                // stops as soon as result turns false.
                for(int idx = 0; result && idx < m_value.allowed_char_codesets.length; idx++)
                {
                    if(m_value.allowed_char_codesets[idx] !=
                        other_value.allowed_char_codesets[idx])
                    {
                        result = false;
                    }
                }
                for(int idx = 0; result && idx < m_value.allowed_wchar_codesets.length; idx++)
                {
                    if(m_value.allowed_wchar_codesets[idx] !=
                        other_value.allowed_wchar_codesets[idx])
                    {
                        result = false;
                    }
                }
            }
        }
        return result;
    }


    // Implementation of ClientCodeSetConstraintsPolicy interface

    public ClientCodeSetConstraintsPolicyValue value()
    {
        return m_value;
    }

    //
    // From ClientPolicyBase
    //

    public boolean client_binding_compatible()
    {
        // Returns false here, unlike the bidirectional policies in this package, which return
        // true.
        return false;
    }

    public boolean requires_client_binding_support()
    {
        return false;
    }

    public boolean transport_compatible()
    {
        return true;
    }


    //
    // From Policy LocalObject
    //
    public int policy_type()
    {
        return 1230266216;
    }

    public Policy copy()
    {
        // policies are immutable so it is valid to simply return
        // the current policy.
        return this;
    }

    public void destroy()
    {
        // nothing to do
    }

    /**
     * Replaces the value reference in place. The factory calls it on its probe while holding the
     * table lock.
     */
    protected void set(ClientCodeSetConstraintsPolicyValue value)
    {
        m_value = value;
    }
}
