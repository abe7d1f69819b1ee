/*
 * Holds one implicit-activation choice for a portable object adapter as a local CORBA Policy
 * object. The choice is fixed at construction and read back through value(). Equality compares
 * integer codes, so separate instances with the same choice are equal, and copy returns the same
 * instance.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.ImplicitActivationPolicy;
import org.omg.PortableServer.ImplicitActivationPolicyValue;

/****************************************
 * ImplicitActivationPolicy implementation
 ****************************************/

public class ImplicitActivationPolicyImpl extends LocalObject
                                          implements ImplicitActivationPolicy
{
    /**
     * Assigned only by a constructor; a null from the second constructor makes toString, hashCode
     * and a non-identical equals throw NullPointerException.
     */
    private ImplicitActivationPolicyValue m_value;

    public ImplicitActivationPolicyImpl() {
        // With no argument, implicit activation is off.
        m_value = ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION;
    }

    public ImplicitActivationPolicyImpl(ImplicitActivationPolicyValue value) {
        m_value = value;
    }

    public String toString()
    {
        // Shows the integer code of the value rather than its name.
        return "ImplicitActivationPolicyImpl[" +
            "ImpicitActivationPolicyValue=" + m_value.value() +
            "]";
    }

    public int hashCode()
    {
        return m_value.hashCode();
    }

    public boolean equals(Object other) {
        boolean result = false;

        if(other != null && other instanceof ImplicitActivationPolicy) {
            if(other == this) {
                result = true;
            } else {
                // Matches any ImplicitActivationPolicy implementation whose integer code is the
                // same, not only instances of this class.
                result = 
                    m_value.value() == ((ImplicitActivationPolicy) other).value().value();
            }
        }

        return result;
    }

    public int policy_type() {
        // Returns the standard implicit-activation policy type constant, the same for every
        // instance.
        return org.omg.PortableServer.IMPLICIT_ACTIVATION_POLICY_ID.value;
    }

    public Policy copy() {
        // NOTE: Policy is immutable so okay to return reference to this
        return this;
    }
      
    public void destroy() {
        /* Policy objects can be destroyed, but does nothing here */
    }
    
    public ImplicitActivationPolicyValue value() {
        return m_value;
    }

} // ImplicitActivationPolicyImpl
