/*
 * An immutable policy that holds one persistence mode value. Instances report the persistence mode
 * type number, and copy hands back the instance itself. Two instances are equal when their value
 * integers match.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.PersistenceModePolicy;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

public class PersistenceModePolicyImpl
    extends LocalObject
    implements PersistenceModePolicy
{
    public PersistenceModePolicyValue value()
    {
        return m_value;
    }

    public Policy copy()
    {
        // note that we share the impl.
        return this;
    }

    public void destroy()
    {
        // nothing to do
    }

    public int policy_type()
    {
        // This number must match the persistence mode case in POAPolicyFactoryImpl, because
        // find_policy and get_policy look policies up by it.
        return 1230266192;
    }
    
    // value constructor
    public PersistenceModePolicyImpl(PersistenceModePolicyValue persistence_mode)
    {
        m_value = persistence_mode;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("PersistenceModePolicyImpl[PersistenceModePolicyValue=").append(m_value.value()).append("]")
            .toString();
    }

    // default constructor
    public PersistenceModePolicyImpl()
    {
        // INDIRECT_PERSISTENCE matches the factory's default persistence mode.
        m_value = PersistenceModePolicyValue.INDIRECT_PERSISTENCE;
    }

    public int hashCode()
    {
        return m_value.hashCode();
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        // Any PersistenceModePolicy, including one from another class, compares equal when its
        // value's integer matches this one's.
        if ((obj != null) && (obj instanceof PersistenceModePolicy))
        {
            if (obj == this)
            {
                result = true;
            }
            else
            {
                result =
                    m_value.value() == ((PersistenceModePolicy) obj).value().value();
            }
        }
        return result;
    }
    
    //
    // private
    //
    private PersistenceModePolicyValue m_value;
}
