package com.gallerel.corba.giop;

import org.omg.BiDirPolicy.BidirectionalExportPolicy;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Immutable BiDirPolicy::BidirectionalExportPolicy.
 *
 * The ORB's default is taken from the configuration variable
 *
 * policies:giop:bidirectional_export_policy         ("ALLOW"|"DENY")
 *
 * which is read by BidirectionalPolicyFactoryImpl.
 **/
 
class BidirectionalExportPolicyImpl extends LocalObject implements BidirectionalExportPolicy
{
    /**
     * Set once by the constructor and never changed, which is what lets copy() return this.
     */
    private short m_value;

    BidirectionalExportPolicyImpl(short value)
    {
        m_value = value;
    }

    public java.lang.String toString()
    {
        return "BidirectionalExportPolicyImpl[value=" + m_value + "]";
    }

    public int hashCode()
    {
        // The value doubles as the hash, matching equals, which compares only value().
        return m_value;
    }

    /**
     * Any BidirectionalExportPolicy with the same value compares equal, whatever its class.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj != null && obj instanceof BidirectionalExportPolicy)
        {
            if(obj == this)
            {
                result = true;
            }
            else
            {
                BidirectionalExportPolicy other = (BidirectionalExportPolicy)obj;
                result = m_value == other.value();
            }
        }
        return result;
    }

    public short value()
    {
        return m_value;
    }

    //
    // From Policy LocalObject
    //
    public int policy_type()
    {
        // Must match the type the factory maps to the export policy table.
        return 1230266236;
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
}
