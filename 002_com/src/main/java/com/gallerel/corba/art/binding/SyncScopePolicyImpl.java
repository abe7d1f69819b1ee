/*
 * Holds one synchronization value as a SyncScope policy. An instance serves either as a shared
 * table entry or as the reusable lookup key of SyncScopePolicyFactoryImpl. Equality and hashing
 * depend only on that value.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Messaging.SyncScopePolicy;

class SyncScopePolicyImpl extends LocalObject
    implements SyncScopePolicy, ClientPolicyBase
{
    private short m_synchronization;

    SyncScopePolicyImpl()
    {
    }

    SyncScopePolicyImpl(short synchronization)
    {
        m_synchronization = synchronization;
    }

    /**
     * Used by the factory's create: it copies the value out of the lookup key instead of keeping
     * the key, whose value changes on the next lookup.
     */
    SyncScopePolicyImpl(Object key_data)
    {
        set(((SyncScopePolicy)key_data).synchronization());
    }

    public String toString()
    {
        final StringBuffer result = new StringBuffer("SyncScopePolicyImpl[");

        result.append(
            "synchronization=").append(
                m_synchronization).append(
                    "]");

        return result.toString();
    }

    /**
     * The short value is its own hash, so equal values always hash alike.
     */
    public int hashCode()
    {
        return m_synchronization;
    }

    public boolean equals(Object other)
    {
        boolean result = false;

        // Compares against any SyncScopePolicy, not only this class.
        if ((other != null) && (other instanceof SyncScopePolicy))
        {
            if (other == this)
            {
                result = true;
            }
            else
            {
                result = m_synchronization ==
                    ((SyncScopePolicy) other).synchronization();
            }
        }

        return result;
    }

    //
    // SyncScopePolicy methods.
    //
    public short synchronization()
    {
        return m_synchronization;
    }

    //
    // ClientPolicyBase methods.
    //
    public boolean client_binding_compatible()
    {
        return true;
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
    // PolicyOperations methods.
    //
    public int policy_type()
    {
        return 24;
    }

    /**
     * Returns the same instance, since the factory hands out one entry per value.
     */
    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
        // do nothing
    }        

    /**
     * Used by the factory to retarget its lookup key.
     */
    protected void set(short synchronization)
    {
        m_synchronization = synchronization;
    }
}
