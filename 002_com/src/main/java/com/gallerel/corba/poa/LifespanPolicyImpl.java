/*
 * Holds one lifespan choice for a portable object adapter as a local CORBA Policy object. The
 * choice is fixed at construction and exposed through value(). Two instances are equal when their
 * integer codes match, and copy returns this same instance.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;

/****************************************
 * LifespanPolicy implementation
 ****************************************/

public class LifespanPolicyImpl extends LocalObject
                                implements LifespanPolicy
{
    /**
     * Assigned only in a constructor; passing null to the second one makes toString, hashCode and
     * a non-identical equals throw NullPointerException.
     */
    private LifespanPolicyValue m_value;

    public LifespanPolicyImpl() {
        // With no argument the lifespan is TRANSIENT.
        m_value = LifespanPolicyValue.TRANSIENT;
    }

    public LifespanPolicyImpl(LifespanPolicyValue value) {
        m_value = value;
    }

    public String toString()
    {
        // Prints the integer code of the value, not its name.
        return "LifespanPolicyImpl[" +
            "LifespanPolicyValue=" + m_value.value() +
            "]";
    }

    public int hashCode()
    {
        return m_value.hashCode();
    }

    public boolean equals(Object other) {
        boolean result = false;

        if(other != null && other instanceof LifespanPolicy) {
            if(other == this) {
                result = true;
            } else {
                // Any LifespanPolicy implementation with the same integer code compares equal.
                result = m_value.value() == ((LifespanPolicy) other).value().value();
            }
        }

        return result;
    }

    public int policy_type() {
        return org.omg.PortableServer.LIFESPAN_POLICY_ID.value;
    }

    public Policy copy() {
        // NOTE: Policy is immutable so okay to return reference to this
        return this;
    }
      
    public void destroy() {
        /* Policy objects can be destroyed, but does nothing here */
    }
    
    public LifespanPolicyValue value() {
        return m_value;
    }

} // LifespanPolicyImpl
