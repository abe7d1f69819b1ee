/*
 * Holds one ID-uniqueness choice for a portable object adapter as a local CORBA Policy object. The
 * choice is fixed when the object is built and read back through value(). Equality compares the
 * underlying integer codes, so two distinct instances carrying the same choice are equal.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdUniquenessPolicy;
import org.omg.PortableServer.IdUniquenessPolicyValue;

/****************************************
 * IdUniquenessPolicy implementation
 ****************************************/

public class IdUniquenessPolicyImpl extends LocalObject
                                    implements IdUniquenessPolicy
{
    /**
     * Set only in a constructor and never changed afterwards; a null passed to the second
     * constructor makes toString, hashCode and a non-identical equals throw NullPointerException.
     */
    private IdUniquenessPolicyValue m_value;

    /**
     * With no argument the policy is UNIQUE_ID.
     */
    public IdUniquenessPolicyImpl() {
        m_value = IdUniquenessPolicyValue.UNIQUE_ID;
    }

    public IdUniquenessPolicyImpl(IdUniquenessPolicyValue value) {
        m_value = value;
    }

    public String toString()
    {
        // Prints the integer code of the value, not its name.
        return "IdUniquenessPolicyImpl[" +
            "IdUniquenessPolicyValue=" + m_value.value() +
            "]";
    }

    public int hashCode()
    {
        return m_value.hashCode();
    }

    public boolean equals(Object other) {
        boolean result = false;

        if(other != null && other instanceof IdUniquenessPolicy) {
            if(other == this) {
                result = true;
            } else {
                // Any IdUniquenessPolicy implementation can compare equal here, not only this
                // class, because just the integer codes are compared.
                result = m_value.value() == ((IdUniquenessPolicy) other).value().value();
            }
        }

        return result;
    }

    public int policy_type() {
        return org.omg.PortableServer.ID_UNIQUENESS_POLICY_ID.value;
    }

    public Policy copy() {
        // NOTE: Policy is immutable so okay to return reference to this
        return this;
    }
      
    public void destroy() {
        /* Policy objects can be destroyed, but does nothing here */
    }
    
    public IdUniquenessPolicyValue value() {
        return m_value;
    }

} // IdUniquenessPolicyImpl
