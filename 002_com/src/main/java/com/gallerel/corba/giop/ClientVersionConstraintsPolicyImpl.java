/*
 * Represents a list of allowed GIOP versions as a local client policy, compared by value so that
 * the factory's FlyweightMap can share one instance per distinct list. The array is stored by
 * reference through set(), which the constructors and the factory's reusable probe both use.
 * hashCode and equals read m_allowed_versions directly, so set() must have been called first.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.GIOP.Version;

class ClientVersionConstraintsPolicyImpl extends LocalObject
    implements ClientVersionConstraintsPolicy, ClientPolicyBase
{
    /**
     * Order is kept as given, and equals depends on it.
     */
    private Version[] m_allowed_versions;

    ClientVersionConstraintsPolicyImpl()
    {
    }

    ClientVersionConstraintsPolicyImpl(Version[] value)
    {
        set(value);
    }

    ClientVersionConstraintsPolicyImpl(Object key)
    {
        ClientVersionConstraintsPolicyImpl policy = (ClientVersionConstraintsPolicyImpl)key;
        set(policy.allowed_versions());
    }

    public java.lang.String toString()
    {
        return "ClientVersionConstraintsPolicyImpl[" +
            Arrays.asList(m_allowed_versions).toString() +
            "]";
    }

    public int hashCode()
    {
        int hashcode = 0;
        for(int idx = 0; idx < m_allowed_versions.length; idx++)
        {
            // Adds the major and minor of every entry. For example, {1.0, 1.2} gives 1+0+1+2 = 4;
            // {1.2, 1.0} and {2.2} also give 4, and equals tells them apart.
            hashcode += m_allowed_versions[idx].major + m_allowed_versions[idx].minor;
        }
        return hashcode;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof ClientVersionConstraintsPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                ClientVersionConstraintsPolicy other = (ClientVersionConstraintsPolicy)obj;
                Version[] other_value = other.allowed_versions();

                // Different lengths end the comparison at once. Otherwise versions are compared
                // pairwise by position on both major and minor.
                result = m_allowed_versions.length == other_value.length;

                for(int idx = 0; result && idx < m_allowed_versions.length; idx++)
                {
                    if((m_allowed_versions[idx].major != other_value[idx].major) ||
                        (m_allowed_versions[idx].minor != other_value[idx].minor))
                    {
                        result = false;
                    }
                }
            }
        }
        return result;
    }


    // Implementation of ClientVersionConstraintsPolicy interface

    public Version[] allowed_versions()
    {
        return m_allowed_versions;
    }

    //
    // From ClientPolicyBase
    //

    public boolean client_binding_compatible()
    {
        // Returns false, as the code set constraints policy does, while the bidirectional policies
        // return true.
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
        return 1230266215;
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

    protected void set(Version[] value)
    {
        // Stores the reference without copying the array.
        m_allowed_versions = value;
    }
}
