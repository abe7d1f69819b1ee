/*
 * Holds one configuration-scope string as a well-known addressing policy. An instance serves
 * either as a table entry or as the reusable lookup key of WellKnownAddressingPolicyFactoryImpl.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class WellKnownAddressingPolicyImpl extends LocalObject
    implements WellKnownAddressingPolicy
{
    private String m_config_scope;

    WellKnownAddressingPolicyImpl()
    {
    }

    WellKnownAddressingPolicyImpl(String config_scope)
    {
        m_config_scope = config_scope;
    }

    /**
     * Casts key_data to this class, so create must receive a WellKnownAddressingPolicyImpl; the
     * scope is copied out of the key.
     */
    WellKnownAddressingPolicyImpl(Object key_data)
    {
        set(((WellKnownAddressingPolicyImpl)key_data).config_scope());
    }

    public String toString()
    {
        final StringBuffer result = new StringBuffer("WellKnownAddressingPolicyImpl[");

        result.append(
            "config_scope=").append(
                m_config_scope).append(
                    "]");

        return result.toString();
    }

    public int hashCode()
    {
        // Hashes the string's content while equals compares references, so policies with equal
        // text hash alike but match only when they hold the same String object.
        return m_config_scope.hashCode();
    }

    public boolean equals(Object other)
    {
        boolean result = false;

        // Only instances of this class can be equal; other WellKnownAddressingPolicy
        // implementations never are.
        if ((other != null) && (other instanceof WellKnownAddressingPolicyImpl))
        {
            if (other == this)
            {
                result = true;
            }
            else
            {
                result = m_config_scope ==
                    ((WellKnownAddressingPolicy) other).config_scope();
            }
        }

        return result;
    }

    //
    // WellKnownAddressingPolicy methods.
    //
    public String config_scope()
    {
        return m_config_scope;
    }

    //
    // PolicyOperations methods.
    //
    public int policy_type()
    {
        return 1230266178;
    }

    public Policy copy()
    {
        // Returns the shared instance itself.
        return this;
    }

    public void destroy()
    {
        // do nothing
    }        

    protected void set(String config_scope)
    {
        m_config_scope = config_scope;
    }
}
