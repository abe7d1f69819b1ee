/*
 * Holds one relative connection creation timeout, a 64-bit relative_expiry, as a client-side
 * policy whose equality and hash depend only on that value. The factory in this document interns
 * these objects: it reuses one private key, changes it with set, and looks it up in a FlyweightMap
 * given the factory, whose create builds stored instances through the Object constructor. Because
 * copy returns this, callers share interned instances.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeConnectionCreationTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class RelativeConnectionCreationTimeoutPolicyImpl extends LocalObject
    implements RelativeConnectionCreationTimeoutPolicy, ClientPolicyBase
{

    public String toString()
    {
        return "RelativeConnectionCreationTimeoutPolicyImpl" +
               "[relative_expiry=" + m_relative_expiry + 
               "]";
    }

    /**
     * Keeps only the low 32 bits of the long, so 4294967297 hashes to 1; equal expiries always
     * give equal hashes.
     */
    public int hashCode()
    { return (int)m_relative_expiry; }
    
    public boolean equals(Object obj)
    {
        boolean result = false;

        // Accepts any implementation of the policy interface and compares through
        // relative_expiry(), not only this class.
        if ((obj != null) && 
            (obj instanceof RelativeConnectionCreationTimeoutPolicy))
        {
            if (obj == this)
	    {
                result = true;
            }
            else
            {
                RelativeConnectionCreationTimeoutPolicy other =
                (RelativeConnectionCreationTimeoutPolicy)obj;

		result = m_relative_expiry == other.relative_expiry();
	    }
        }

        return result;
    }

    public long relative_expiry()
    { return m_relative_expiry; }
    
    public boolean client_binding_compatible()
    { return true; }

    public boolean requires_client_binding_support()
    { return false; }

    public boolean transport_compatible() 
    { return true; }

    public int policy_type() 
    { return 1230266210; }

    public Policy copy() 
    { return this; }    
            
    public void destroy() {}

    /**
     * Meant for the factory's reusable lookup key; changing a stored instance would change its
     * hash while it sits in the map.
     */
    protected void set(long relative_expiry)
    { m_relative_expiry = relative_expiry; }

    RelativeConnectionCreationTimeoutPolicyImpl()
    {}

    RelativeConnectionCreationTimeoutPolicyImpl(long relative_expiry)
    { this.m_relative_expiry = relative_expiry; }

    /**
     * Builds the stored copy from the lookup key's value, so the interned instance stays separate
     * from the mutable key; any other type throws ClassCastException.
     */
    RelativeConnectionCreationTimeoutPolicyImpl(Object copy)
    { 
        RelativeConnectionCreationTimeoutPolicy other =
            ((RelativeConnectionCreationTimeoutPolicy) copy);

        set(other.relative_expiry()); 
    }

    private long m_relative_expiry;
}
